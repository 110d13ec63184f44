package api

import models.UUID
import play.api.libs.json._
import play.api.mvc._

class CurationObjects extends ApiController {

  def findMatchmakingRepositories(id: UUID) = Action { notImplemented }

  def getCurationObjectOre(curationId: UUID) = Action { notImplemented }

  def deleteCurationFile(id: UUID, parentId: UUID, curationFileId: UUID) = Action { notImplemented }

  def retractCurationObject(id: UUID) = Action { notImplemented }

  def getCurationFiles(id: UUID) = Action { notImplemented }

  def deleteCurationFolder(id: UUID, parentId: UUID, curationFolderId: UUID) = Action { notImplemented }

  def createCurationObject() = Action { notImplemented }
}
