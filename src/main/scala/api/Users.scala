/*
 * Endpoints over the users store, looking users up by id or by e-mail for profile fields, dataset
 * views and following. change and followUser wrap the lookup so that a missing user answers 404.
 */
package api

import models.{ User, UUID }
import play.api.libs.json._
import play.api.mvc._
import services.Stores.{ datasets, userWithEmail, users }

class Users extends ApiController {

  /** Saves f of the user with this e-mail and answers success, or 404. */
  private def change(email: String)(f: User => User) = found(userWithEmail(email))(u => changed(users, u.id)(f))

  /**
   * 404 when the followee does not exist; otherwise setFollowing records or drops the ("user", id)
   * link.
   */
  private def followUser(request: RequestHeader, id: UUID, name: String, follow: Boolean) =
    found(users.get(id))(_ => setFollowing(request, "user", id, name, follow))

  def follow(followeeUUID: UUID, name: String) = Action { request => followUser(request, followeeUUID, name, true) }

  def unfollow(followeeUUID: UUID, name: String) = Action { request => followUser(request, followeeUUID, name, false) }

  def findById(id: UUID) = Action { found(users.get(id))(json(_)) }

  def getUser() = Action { request => withUser(request)(json(_)) }

  def list() = Action { json(users.values) }

  def createNewListInUser(email: String, field: String, fieldList: List[String]) = Action {
    // The whole field is replaced by the JSON array, and any earlier value under that key is lost.
    change(email)(u => u.copy(profile = u.profile + (field -> Json.toJson(fieldList))))
  }

  def findByEmail(email: String) = Action { found(userWithEmail(email))(json(_)) }

  def updateUserField(email: String, field: String, fieldText: String) = Action {
    change(email)(u => u.copy(profile = u.profile + (field -> JsString(fieldText))))
  }

  def addUserDatasetView(email: String, dataset: UUID) = Action {
    // Keeps views most recent first without repeats: viewed [b, a] and a view of a gives [a, b].
    // 404 if the dataset or the user is missing.
    found(datasets.get(dataset))(_ => change(email)(u => u.copy(viewed = dataset :: u.viewed.filterNot(_ == dataset))))
  }
}
