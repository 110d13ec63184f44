package api

import java.util.Date
import models.{ Time, User, UUID }
import play.api.libs.json._
import play.api.mvc._
import services.{ Store, Stores }

/** The answers and steps that every controller shares. */
trait ApiController extends Controller {
  def success = Ok(Json.obj("status" -> "success"))
  def notFound = NotFound(Json.obj("status" -> "not found"))
  def badRequest(what: String) = BadRequest(Json.obj("status" -> what))
  def notSignedIn = Unauthorized(Json.obj("status" -> "not signed in"))

  /** Answers f of the object, or 404 when there is none. */
  def found[T](value: Option[T])(f: T => Result): Result = value.map(f).getOrElse(notFound)

  /** Answers f of the required field of a JSON body, or 400 naming the field. */
  def field[T: Reads](body: JsValue, name: String)(f: T => Result): Result =
    (body \ name).asOpt[T].map(f).getOrElse(badRequest(s"$name is required"))

  /** Answers f of the body as a JSON object, or 400. */
  def jsonObject(body: JsValue, what: String)(f: JsObject => Result): Result =
    body.asOpt[JsObject].map(f).getOrElse(badRequest(s"$what must be an object"))

  /** Replaces the stored object with f of it and answers success, or 404. */
  def changed[K, V](store: Store[K, V], id: K)(f: V => V): Result = found(store.update(id)(f))(_ => success)

  /** The signed-in user, created on the first request of its e-mail. */
  def signedIn(request: RequestHeader): Option[User] = stubs.SignIn.email(request).map(Stores.userByEmail)

  /** Answers f of the signed-in user, or 401 when nobody is signed in. */
  def withUser(request: RequestHeader)(f: User => Result): Result = signedIn(request).map(f).getOrElse(notSignedIn)

  /** The JSON of one object, or of a list of them. */
  def json[T: Writes](value: T): Result = Ok(Json.toJson(value))

  /** The answer when the thing to remove is not there: success if ignoreNotFound is "true", ignoring case, else 404. */
  def absent(ignoreNotFound: String) = if (ignoreNotFound.equalsIgnoreCase("true")) success else notFound

  /** Lists the newest first, keeping those created before date and whose name holds title, at most limit of them. */
  def listed[T: Writes](items: Seq[T], name: T => String, created: T => Date, title: Option[String], date: Option[String], limit: Int): Result =
    date.map(Time.parse) match {
      case Some(None) => badRequest("date must be yyyy-MM-ddTHH:mm:ss")
      case before => json(items.filter(item => before.flatten.forall(created(item).before) &&
        title.forall(t => name(item).toLowerCase.contains(t.toLowerCase))).sortBy(created(_).getTime).reverse.take(limit))
    }

  /** Adds {type: kind, id} to the signed-in user's following, or removes it, and answers the message; 401 when nobody is signed in. */
  def setFollowing(request: RequestHeader, kind: String, id: UUID, name: String, follow: Boolean): Result = withUser(request) { user =>
    Stores.users.update(user.id)(u => u.copy(following = u.following.filterNot(_ == (kind -> id)) ++ (if (follow) List(kind -> id) else Nil)))
    Ok(Json.obj("status" -> "success", "message" -> ((if (follow) "following " else "not following ") + name)))
  }
}
