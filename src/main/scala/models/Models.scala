/*
 * Domain case classes, their JSON writers, and the date form in Time that all writers share. The
 * writers choose what the API exposes: File gives a size instead of its bytes, Preview leaves out
 * bytes, annotations and tiles, and Dataset leaves out its metadata lists and writes tags as
 * names. CurationFolder and CurationObject have no writer here.
 */
package models

import java.text.SimpleDateFormat
import java.util.{ Date, TimeZone }
import play.api.libs.json._

/** Times are written and read as ISO-8601 yyyy-MM-dd'T'HH:mm:ss in UTC. */
object Time {
  /**
   * A fresh SimpleDateFormat on each call, so no instance of that non-thread-safe class is shared;
   * non-lenient parsing rejects out-of-range fields such as month 13.
   */
  private def iso = { val f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss"); f.setTimeZone(TimeZone.getTimeZone("UTC")); f.setLenient(false); f }
  def format(date: Date): String = iso.format(date)
  /** None when the text is not of this form, or names an offset from UTC, which the form does not keep. */
  def parse(text: String): Option[Date] = {
    // The ParsePosition lets parsing stop at the end of the pattern and reports where it stopped.
    val end = new java.text.ParsePosition(0)
    // A null from parse becomes None. Text after the pattern is ignored unless it holds '+' or
    // '-': a trailing "Z" parses, a trailing "+02:00" gives None.
    Option(iso.parse(text, end)).filterNot(_ => text.drop(end.getIndex).exists("+-".contains(_)))
  }
  implicit val dateWrites: Writes[Date] = Writes((d: Date) => JsString(format(d)))
}
import Time.dateWrites

/**
 * following holds (kind, id) pairs such as ("collection", id), written out as {type, id}.
 */
case class User(id: UUID, email: String, fullName: String, profile: Map[String, JsValue] = Map(), projects: List[String] = Nil,
  viewed: List[UUID] = Nil, following: List[(String, UUID)] = Nil)

object User {
  /**
   * profile is written as a JSON object, one field per key.
   */
  implicit val writes: Writes[User] = Writes((u: User) => Json.obj("id" -> u.id, "email" -> u.email, "fullName" -> u.fullName,
    "profile" -> JsObject(u.profile.toSeq), "projects" -> u.projects, "viewed" -> u.viewed,
    "following" -> u.following.map { case (kind, id) => Json.obj("type" -> kind, "id" -> id) }))
}

/**
 * created defaults to the moment the File is constructed.
 */
case class File(id: UUID, filename: String, contentType: String, bytes: Array[Byte], created: Date = new Date)

object File {
  /**
   * size comes from the byte array's length; the bytes themselves are not written.
   */
  implicit val writes: Writes[File] = Writes((f: File) => Json.obj("id" -> f.id, "filename" -> f.filename,
    "contentType" -> f.contentType, "size" -> f.bytes.length, "created" -> f.created))
}

case class Tag(id: UUID, name: String)

object Tag {
  implicit val writes: Writes[Tag] = Writes((t: Tag) => Json.obj("id" -> t.id, "name" -> t.name))
}

case class Comment(id: UUID, authorId: Option[UUID], text: String, posted: Date = new Date)

object Comment {
  implicit val writes: Writes[Comment] = Writes((c: Comment) => Json.obj("id" -> c.id, "authorId" -> c.authorId, "text" -> c.text, "posted" -> c.posted))
}

case class Dataset(id: UUID, name: String, description: String, authorId: Option[UUID], created: Date = new Date,
  fileIds: List[UUID] = Nil, tags: List[Tag] = Nil, license: JsObject = Json.obj(), comments: List[Comment] = Nil,
  technicalMetadata: List[JsObject] = Nil, userMetadata: JsObject = Json.obj(), jsonld: List[JsObject] = Nil)

object Dataset {
  /**
   * Tags are written as a list of names only; technicalMetadata, userMetadata and jsonld are left
   * out.
   */
  implicit val writes: Writes[Dataset] = Writes((d: Dataset) => Json.obj("id" -> d.id, "name" -> d.name, "description" -> d.description,
    "created" -> d.created, "authorId" -> d.authorId, "fileIds" -> d.fileIds, "tags" -> d.tags.map(_.name), "license" -> d.license,
    "comments" -> d.comments))
}

case class Collection(id: UUID, name: String, description: String, authorId: Option[UUID], created: Date = new Date,
  root: Boolean = false, datasetIds: List[UUID] = Nil, childCollectionIds: List[UUID] = Nil,
  parentCollectionIds: List[UUID] = Nil, previewIds: List[UUID] = Nil)

object Collection {
  implicit val writes: Writes[Collection] = Writes((c: Collection) => Json.obj("id" -> c.id, "name" -> c.name,
    "description" -> c.description, "created" -> c.created, "authorId" -> c.authorId, "root" -> c.root,
    "datasetIds" -> c.datasetIds, "childCollectionIds" -> c.childCollectionIds,
    "parentCollectionIds" -> c.parentCollectionIds, "previewIds" -> c.previewIds))
}

/** tiles: level -> tile filename -> id of the tile's preview. */
case class Preview(id: UUID, filename: String, contentType: String, bytes: Array[Byte], iipKey: String,
  metadata: JsObject = Json.obj(), annotations: List[JsObject] = Nil, tiles: Map[String, Map[String, UUID]] = Map())

object Preview {
  /**
   * bytes, annotations and tiles are left out; download, listAnnotations and getTile serve them.
   */
  implicit val writes: Writes[Preview] = Writes((p: Preview) => Json.obj("id" -> p.id, "filename" -> p.filename,
    "contentType" -> p.contentType, "iipKey" -> p.iipKey, "metadata" -> p.metadata))
}

case class CurationFile(id: UUID, fileId: UUID, filename: String, size: Long, contentType: String)

object CurationFile {
  /**
   * The macro writes every constructor field under its own name, with the ids through UUID.format.
   */
  implicit val writes: Writes[CurationFile] = Json.writes[CurationFile]
}

case class CurationFolder(id: UUID, name: String, files: List[CurationFile])

case class CurationObject(id: UUID, datasetId: UUID, name: String, files: List[CurationFile], folders: List[CurationFolder])
