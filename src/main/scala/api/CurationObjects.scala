/*
 * Builds and edits curation objects: copies of a dataset's file list, split into a top level and
 * named folders one level deep. createCurationObject takes the copies from the datasets and files
 * stores. entries flattens the top-level files and the folder files into one list, each with its
 * folder, and the ORE, file-listing and matchmaking actions all read that list. Every deletion of
 * a file or folder goes through edit.
 */
package api

import models._
import play.api.libs.json._
import play.api.mvc._
import services.Stores.{ curations, datasets, files }

class CurationObjects extends ApiController {

  /** Each curation file of the object, with its folder (None at the top level). */
  private def entries(c: CurationObject) = c.files.map(_ -> Option.empty[CurationFolder]) ++ c.folders.flatMap(d => d.files.map(_ -> Some(d)))

  /** Saves f of the object and answers success; 404 when there is none or f changes nothing. */
  private def edit(id: UUID)(f: CurationObject => CurationObject) =
    // f runs once to test for a change and again inside update. An id that matches nothing leaves
    // the object equal to before, so the answer is 404 rather than success.
    found(curations.get(id).filter(c => f(c) != c)) { _ => curations.update(id)(f); success }

  def findMatchmakingRepositories(id: UUID) = Action {
    found(curations.get(id)) { c =>
      val fs = entries(c).map(_._1)
      // The matchmaker gets only a summary: total bytes, file count and the distinct content
      // types.
      json(stubs.Matchmaker.repositories(Json.obj("totalSize" -> fs.map(_.size).sum, "fileCount" -> fs.size,
        "contentTypes" -> fs.map(_.contentType).distinct)))
    }
  }

  def getCurationObjectOre(curationId: UUID) = Action { request =>
    found(curations.get(curationId)) { c =>
      val url = api.routes.CurationObjects.getCurationObjectOre(curationId).absoluteURL()(request)
      Ok(Json.obj("@context" -> Json.obj("ore" -> "http://www.openarchives.org/ore/terms/", "dcterms" -> "http://purl.org/dc/terms/"),
        "@id" -> url, "describes" -> Json.obj("@id" -> (url + "#aggregation"), "dcterms:title" -> c.name,
          "ore:aggregates" -> entries(c).map { case (f, _) => Json.obj("@id" -> s"urn:uuid:${f.fileId}", "dcterms:title" -> f.filename,
            "dcterms:extent" -> f.size, "dcterms:format" -> f.contentType) })))
    }
  }

  def deleteCurationFile(id: UUID, parentId: UUID, curationFileId: UUID) = Action {
    def drop(fs: List[CurationFile]) = fs.filterNot(_.id == curationFileId)
    // A parentId equal to the object's own id means a top-level file; otherwise only the folder
    // with that id loses the file.
    edit(id)(c => if (parentId == id) c.copy(files = drop(c.files))
      else c.copy(folders = c.folders.map(d => if (d.id == parentId) d.copy(files = drop(d.files)) else d)))
  }

  def retractCurationObject(id: UUID) = Action { found(curations.remove(id))(_ => success) }

  def getCurationFiles(id: UUID) = Action {
    found(curations.get(id))(c => json(entries(c).map { case (f, folder) =>
      Json.toJson(f).as[JsObject] ++ Json.obj("folder" -> folder.map(_.name), "folderId" -> folder.map(_.id)) }))
  }

  /** Folders hang only from the object itself, so another parent holds none. */
  def deleteCurationFolder(id: UUID, parentId: UUID, curationFolderId: UUID) = Action {
    edit(id)(c => if (parentId == id) c.copy(folders = c.folders.filterNot(_.id == curationFolderId)) else c)
  }

  /** Copies a dataset's files into the folders that list them, or else the top level. */
  def createCurationObject() = Action(parse.json) { request =>
    val body = request.body
    field[UUID](body, "datasetId") { dsId =>
      found(datasets.get(dsId)) { ds =>
        val folders = (body \ "folders").asOpt[Map[String, List[UUID]]].getOrElse(Map())
        val listed = folders.values.flatten.toSet
        // Example: with folders {"raw": [a]} on a dataset holding a and b, the copy of b goes to
        // the top level and the copy of a goes into raw. A file listed in two folders appears in
        // both.
        if (!listed.subsetOf(ds.fileIds.toSet)) badRequest("a listed file is not in the dataset") else {
          // File ids missing from the files store are skipped; size is the byte count of the
          // stored bytes.
          val copies = ds.fileIds.flatMap(files.get).map(f => CurationFile(UUID.generate(), f.id, f.filename, f.bytes.length, f.contentType))
          val id = UUID.generate()
          // The name defaults to the dataset's name, and every folder and copy gets a fresh id.
          curations.put(id, CurationObject(id, dsId, (body \ "name").asOpt[String].getOrElse(ds.name), copies.filterNot(f => listed(f.fileId)),
            folders.toList.map { case (name, ids) => CurationFolder(UUID.generate(), name, copies.filter(f => ids.contains(f.fileId))) }))
          Ok(Json.obj("id" -> id))
        }
      }
    }
  }
}
