package api

import models.UUID
import play.api.libs.json._
import play.api.mvc._

class Datasets extends ApiController {

  def detachAndDeleteDataset(id: UUID) = Action { notImplemented }

  def getRDFURLsForDataset(id: UUID) = Action { notImplemented }

  def getRDFUserMetadata(id: UUID, mappingNum: String) = Action { notImplemented }

  def getPreviews(id: UUID) = Action { notImplemented }

  def reindex(id: UUID, recursive: Boolean) = Action { notImplemented }

  def searchDatasetsGeneralMetadata() = Action { notImplemented }

  def removeTag(id: UUID) = Action { notImplemented }

  def updateLicense(id: UUID) = Action { notImplemented }

  def follow(id: UUID, name: String) = Action { notImplemented }

  def attachExistingFile(ds_id: UUID, file_id: UUID) = Action { notImplemented }

  def datasetAllFilesList(id: UUID) = Action { notImplemented }

  def detachFile(ds_id: UUID, file_id: UUID, ignoreNotFound: String) = Action { notImplemented }

  def getMetadataJsonLD(id: UUID) = Action { notImplemented }

  def unfollow(id: UUID, name: String) = Action { notImplemented }

  def attachMultipleFiles() = Action { notImplemented }

  def dumpDatasetGroupings() = Action { notImplemented }

  def isBeingProcessed(id: UUID) = Action { notImplemented }

  def listInCollection(coll_id: UUID) = Action { notImplemented }

  def removeTags(id: UUID) = Action { notImplemented }

  def addMetadata(id: UUID) = Action { notImplemented }

  def removeAllTags(id: UUID) = Action { notImplemented }

  def get(id: UUID) = Action { notImplemented }

  def createDataset() = Action { notImplemented }

  def listCanEdit(title: Option[String], date: Option[String], limit: Int) = Action { notImplemented }

  def searchDatasetsUserMetadata() = Action { notImplemented }

  def addTags(id: UUID) = Action { notImplemented }

  def addUserMetadata(id: UUID) = Action { notImplemented }

  def createEmptyDataset() = Action { notImplemented }

  def getTags(id: UUID) = Action { notImplemented }

  def updateName(id: UUID) = Action { notImplemented }

  def comment(id: UUID) = Action { notImplemented }

  def download(id: UUID, compression: Int) = Action { notImplemented }

  def datasetFilesList(id: UUID) = Action { notImplemented }

  def addMetadataJsonLD(id: UUID) = Action { notImplemented }

  def list(title: Option[String], date: Option[String], limit: Int) = Action { notImplemented }

  def getXMLMetadataJSON(id: UUID) = Action { notImplemented }

  def updateDescription(id: UUID) = Action { notImplemented }

  def updateInformation(id: UUID) = Action { notImplemented }

  def deleteDataset(id: UUID) = Action { notImplemented }

  def getTechnicalMetadataJSON(id: UUID) = Action { notImplemented }

  def dumpDatasetsMetadata() = Action { notImplemented }

  def listOutsideCollection(coll_id: UUID) = Action { notImplemented }

  def getUserMetadataJSON(id: UUID) = Action { notImplemented }
}
