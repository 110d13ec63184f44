package api

import models.UUID
import play.api.libs.json._
import play.api.mvc._

class Users extends ApiController {

  def follow(followeeUUID: UUID, name: String) = Action { notImplemented }

  def unfollow(followeeUUID: UUID, name: String) = Action { notImplemented }

  def findById(id: UUID) = Action { notImplemented }

  def getUser() = Action { notImplemented }

  def list() = Action { notImplemented }

  def createNewListInUser(email: String, field: String, fieldList: List[String]) = Action { notImplemented }

  def findByEmail(email: String) = Action { notImplemented }

  def updateUserField(email: String, field: String, fieldText: String) = Action { notImplemented }

  def addUserDatasetView(email: String, dataset: UUID) = Action { notImplemented }
}
