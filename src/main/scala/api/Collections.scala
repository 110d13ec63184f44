package api

import models.UUID
import play.api.libs.json._
import play.api.mvc._

class Collections extends ApiController {

  def getParentCollections(coll_id: UUID) = Action { notImplemented }

  def createCollection() = Action { notImplemented }

  def reindex(coll_id: UUID, recursive: Boolean) = Action { notImplemented }

  def follow(id: UUID, name: String) = Action { notImplemented }

  def attachSubCollection(coll_id: UUID, sub_coll_id: UUID) = Action { notImplemented }

  def createCollectionWithParent() = Action { notImplemented }

  def setRootFlag(coll_id: UUID, isRoot: Boolean) = Action { notImplemented }

  def getChildCollectionIds(coll_id: UUID) = Action { notImplemented }

  def unfollow(id: UUID, name: String) = Action { notImplemented }

  def updateCollectionName(coll_id: UUID) = Action { notImplemented }

  def updateCollectionDescription(coll_id: UUID) = Action { notImplemented }

  def removeSubCollection(coll_id: UUID, sub_coll_id: UUID, ignoreNotFound: String) = Action { notImplemented }

  def removeDataset(coll_id: UUID, ds_id: UUID, ignoreNotFound: String) = Action { notImplemented }

  def attachPreview(c_id: UUID, p_id: UUID) = Action { notImplemented }

  def getChildCollections(coll_id: UUID) = Action { notImplemented }

  def removeCollection(coll_id: UUID) = Action { notImplemented }

  def listCanEdit(title: Option[String], date: Option[String], limit: Int) = Action { notImplemented }

  def getAllCollections() = Action { notImplemented }

  def getTopLevelCollections() = Action { notImplemented }

  def getCollection(coll_id: UUID) = Action { notImplemented }

  def getRootCollections() = Action { notImplemented }

  def listPossibleParents(currentCollectionId: String, title: Option[String], date: Option[String], limit: Int) = Action { notImplemented }

  def attachDataset(coll_id: UUID, ds_id: UUID) = Action { notImplemented }

  def list(title: Option[String], date: Option[String], limit: Int) = Action { notImplemented }

  def getParentCollectionIds(coll_id: UUID) = Action { notImplemented }
}
