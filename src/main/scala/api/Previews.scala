package api

import models.UUID
import play.api.libs.json._
import play.api.mvc._

class Previews extends ApiController {

  def editAnnotation(id: UUID) = Action { notImplemented }

  def listAnnotations(id: UUID) = Action { notImplemented }

  def attachAnnotation(id: UUID) = Action { notImplemented }

  def uploadMetadata(id: UUID) = Action { notImplemented }

  def getMetadata(id: UUID) = Action { notImplemented }

  def downloadPreview(preview_id: UUID, datasetid: UUID) = Action { notImplemented }

  def upload(iipKey: String) = Action { notImplemented }

  def list() = Action { notImplemented }

  def removePreview(id: UUID) = Action { notImplemented }

  def download(id: UUID) = Action { notImplemented }

  def attachTile(dzi_id: UUID, tile_id: UUID, level: String) = Action { notImplemented }

  def getTile(dzi_id_dir: String, level: String, filename: String) = Action { notImplemented }
}
