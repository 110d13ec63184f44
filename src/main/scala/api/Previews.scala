/*
 * Serves HTTP endpoints over the in-memory previews store: raw bytes, JSON annotations and
 * metadata, multipart upload, deletion and deep-zoom tiles. Tiles are previews too: attachTile
 * links a level and filename of a DZI preview to a tile preview's id, getTile follows that link
 * back to bytes, and removePreview clears it. Every write goes through Store.update or changed, so
 * a change is applied to the stored value under the store's lock.
 */
package api

import java.nio.file.Files
import models.{ Preview, UUID }
import play.api.libs.json._
import play.api.mvc._
import services.Stores.{ collections, datasets, previews }

class Previews extends ApiController {

  /**
   * Answers with the stored bytes under the stored content type; download and getTile both end
   * here.
   */
  private def bytes(p: Preview) = Ok(p.bytes).as(p.contentType)

  /** The coordinates that pick out an annotation; a missing one is None, so 2D annotations match too. */
  private def at(annotation: JsValue) = Seq("x_coord", "y_coord", "z_coord").map(c => (annotation \ c).asOpt[JsValue])

  def editAnnotation(id: UUID) = Action(parse.json) { request =>
    // Compares only the three coordinates, so a body {x_coord:1, y_coord:2, description:"d"}
    // matches a stored {x_coord:1, y_coord:2}, since both give None for z. The found check answers
    // 404 when nothing matches, before any update.
    val same = (a: JsObject) => at(a) == at(request.body)
    found(previews.get(id).filter(_.annotations.exists(same))) { _ =>
      previews.update(id)(p => p.copy(annotations = p.annotations.map(a =>
        if (same(a)) a ++ Json.obj("description" -> (request.body \ "description")) else a)))
      success
    }
  }

  def listAnnotations(id: UUID) = Action { found(previews.get(id))(p => json(p.annotations)) }

  def attachAnnotation(id: UUID) = Action(parse.json) { request =>
    // Appends without checking for an annotation at the same coordinates, so duplicates can build
    // up.
    jsonObject(request.body, "annotation")(a => changed(previews, id)(p => p.copy(annotations = p.annotations :+ a)))
  }

  def uploadMetadata(id: UUID) = Action(parse.json) { request =>
    // A shallow merge: each top-level key in md replaces the same key in the existing metadata,
    // and other keys stay.
    jsonObject(request.body, "metadata")(md => changed(previews, id)(p => p.copy(metadata = p.metadata ++ md)))
  }

  def getMetadata(id: UUID) = Action { found(previews.get(id))(json(_)) }

  /** The dataset's image previews, other than preview_id, with their download URLs. */
  def downloadPreview(preview_id: UUID, datasetid: UUID) = Action { request =>
    // 404 unless both the preview and the dataset exist; the preview is checked only for
    // existence.
    found(previews.get(preview_id).flatMap(_ => datasets.get(datasetid))) { _ =>
      // A preview belongs to the dataset when its metadata dataset_id string equals
      // datasetid.stringify; non-image previews are left out.
      json(previews.values.filter(p => p.id != preview_id && p.contentType.startsWith("image/") &&
        (p.metadata \ "dataset_id").asOpt[String] == Some(datasetid.stringify)).map(p => Json.obj("id" -> p.id,
        "filename" -> p.filename, "url" -> api.routes.Previews.download(p.id).absoluteURL()(request))))
    }
  }

  def upload(iipKey: String) = Action(parse.multipartFormData) { request =>
    request.body.file("file").fold(badRequest("file is required")) { part =>
      // A fresh random id; without a content type the upload is stored as
      // application/octet-stream, and the whole file is read into memory.
      val id = UUID.generate()
      previews.put(id, Preview(id, part.filename, part.contentType.getOrElse("application/octet-stream"),
        Files.readAllBytes(part.ref.file.toPath), iipKey))
      Ok(Json.obj("id" -> id))
    }
  }

  def list() = Action { json(previews.values) }

  /** Deletes the preview and unlinks it from every collection and tile list. */
  def removePreview(id: UUID) = Action {
    found(previews.remove(id)) { _ =>
      // The preview is removed first, then its id is filtered out of every collection's
      // previewIds.
      collections.values.foreach(c => collections.update(c.id)(c => c.copy(previewIds = c.previewIds.filterNot(_ == id))))
      // Tile entries pointing at the removed id are dropped; a level left with no tiles stays as
      // an empty map.
      previews.values.foreach(p => previews.update(p.id)(d => d.copy(tiles = d.tiles.map { case (level, t) => level -> t.filter(_._2 != id) })))
      success
    }
  }

  def download(id: UUID) = Action { found(previews.get(id))(bytes) }

  /** Records tile_id as the tile of dzi_id at that level, under the tile's filename. */
  def attachTile(dzi_id: UUID, tile_id: UUID, level: String) = Action {
    found(previews.get(tile_id)) { tile =>
      // For tile filename "0_0.jpg" at level "3", tiles becomes "3" -> ("0_0.jpg" -> tile_id);
      // another tile with the same filename at that level replaces it. 404 when the tile preview
      // is missing.
      changed(previews, dzi_id)(d => d.copy(tiles = d.tiles + (level -> (d.tiles.getOrElse(level, Map()) + (tile.filename -> tile_id)))))
    }
  }

  /** dzi_id_dir is <dzi_id>_files, the deep-zoom folder name. */
  def getTile(dzi_id_dir: String, level: String, filename: String) = Action {
    found(for {
      // "abc_files" gives UUID("abc"); the endsWith guard rejects names without the suffix, which
      // stripSuffix would leave unchanged.
      dzi <- previews.get(UUID(dzi_id_dir.stripSuffix("_files"))) if dzi_id_dir.endsWith("_files")
      // A missing dzi, level, filename or tile preview all end as 404.
      tileId <- dzi.tiles.get(level).flatMap(_.get(filename))
      tile <- previews.get(tileId)
    } yield tile)(bytes)
  }
}
