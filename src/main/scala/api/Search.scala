package api

import models.UUID
import play.api.libs.json._
import play.api.mvc._

class Search extends ApiController {

  def searchMultimediaIndex(section_id: UUID) = Action { notImplemented }

  def querySPARQL() = Action { notImplemented }

  def search(query: String) = Action { notImplemented }
}
