package api

import models.UUID
import play.api.libs.json._
import play.api.mvc._

class Events extends ApiController {

  def sendExceptionEmail() = Action { notImplemented }
}
