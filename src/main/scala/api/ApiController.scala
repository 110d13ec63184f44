package api

import models.User
import play.api.libs.json._
import play.api.mvc._
import services.Stores

/** The answers and steps that every controller shares. */
trait ApiController extends Controller {
  def success = Ok(Json.obj("status" -> "success"))
  def notFound = NotFound(Json.obj("status" -> "not found"))
  def badRequest(what: String) = BadRequest(Json.obj("status" -> what))
  def notSignedIn = Unauthorized(Json.obj("status" -> "not signed in"))
  def notImplemented = NotImplemented(Json.obj("status" -> "not implemented"))

  /** Answers f of the object, or 404 when there is none. */
  def found[T](value: Option[T])(f: T => Result): Result = value.map(f).getOrElse(notFound)

  /** Answers f of the required field of a JSON body, or 400 naming the field. */
  def field[T: Reads](body: JsValue, name: String)(f: T => Result): Result =
    (body \ name).asOpt[T].map(f).getOrElse(badRequest(s"$name is required"))

  /** The signed-in user, created on the first request of its e-mail. */
  def signedIn(request: RequestHeader): Option[User] = stubs.SignIn.email(request).map(Stores.userByEmail)

  /** Answers f of the signed-in user, or 401 when nobody is signed in. */
  def withUser(request: RequestHeader)(f: User => Result): Result = signedIn(request).map(f).getOrElse(notSignedIn)

  /** The JSON of one object, or of a list of them. */
  def json[T: Writes](value: T): Result = Ok(Json.toJson(value))
}
