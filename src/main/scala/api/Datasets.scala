/*
 * Serves HTTP actions over datasets. It creates them from an upload or empty, lists them, edits
 * the name, license, tags, comments and several kinds of metadata, attaches files, and exports
 * data as zip, RDF or dump files. Datasets, files, collections and previews live in the shared
 * stores. Creation, deletion and reindexing keep the search index in step. User metadata is stored
 * on the dataset and also added to the RDF store as triples under the first rdf.mappings
 * namespace; getRDFUserMetadata rebuilds RDF from the dataset under any chosen mapping. Actions
 * that take a dataset id look it up through withDataset or change, so a missing id answers 404.
 */
package api

import java.io.ByteArrayOutputStream
import java.nio.file.{ Files, Paths }
import java.util.Date
import java.util.zip.{ Deflater, ZipEntry, ZipOutputStream }
import models._
import org.apache.jena.rdf.model.ModelFactory
import play.api.Play.current
import play.api.libs.json._
import play.api.mvc._
import scala.collection.JavaConverters._
import scala.xml.Elem
import services.{ RdfStore, SearchIndex }
import services.Stores.{ collections, datasets, files, previews }

class Datasets extends ApiController {

  /** Answers f of the dataset, or 404. */
  private def withDataset(id: UUID)(f: Dataset => Result) = found(datasets.get(id))(f)

  /** Changes the dataset and answers success, or 404. */
  private def change(id: UUID)(f: Dataset => Dataset) = changed(datasets, id)(f)

  private def create(request: RequestHeader, name: String, description: String, fileIds: List[UUID]) = {
    val id = UUID.generate()
    // The value put returns is indexed and handed back, so callers can answer with its id.
    val d = datasets.put(id, Dataset(id, name, description, signedIn(request).map(_.id), fileIds = fileIds))
    SearchIndex.putDataset(d)
    d
  }

  def createDataset() = Action(parse.multipartFormData) { request =>
    request.body.file("file").map { part =>
      val fileId = UUID.generate()
      // The upload gets a new file id, and a missing content type becomes
      // application/octet-stream. The whole upload is read into the stored bytes.
      val file = files.put(fileId, File(fileId, part.filename, part.contentType.getOrElse("application/octet-stream"),
        Files.readAllBytes(part.ref.file.toPath)))
      SearchIndex.putFile(file)
      // Gives the first value of a form field; the name falls back to the uploaded filename.
      val text = (key: String) => request.body.dataParts.get(key).flatMap(_.headOption)
      val d = create(request, text("name").getOrElse(part.filename), text("description").getOrElse(""), List(fileId))
      Ok(Json.obj("id" -> d.id, "fileId" -> fileId))
    }.getOrElse(badRequest("file is required"))
  }

  def createEmptyDataset() = Action(parse.json) { request =>
    field[String](request.body, "name") { name =>
      Ok(Json.obj("id" -> create(request, name, (request.body \ "description").asOpt[String].getOrElse(""), Nil).id))
    }
  }

  def get(id: UUID) = Action { withDataset(id)(json(_)) }

  def list(title: Option[String], date: Option[String], limit: Int) = Action {
    listed(datasets.values, (_: Dataset).name, (_: Dataset).created, title, date, limit)
  }

  def listCanEdit(title: Option[String], date: Option[String], limit: Int) = Action { request =>
    withUser(request) { user =>
      listed(datasets.values.filter(_.authorId == Some(user.id)), (_: Dataset).name, (_: Dataset).created, title, date, limit)
    }
  }

  def listInCollection(coll_id: UUID) = Action {
    found(collections.get(coll_id))(c => json(datasets.values.filter(d => c.datasetIds.contains(d.id))))
  }

  def listOutsideCollection(coll_id: UUID) = Action {
    found(collections.get(coll_id))(c => json(datasets.values.filterNot(d => c.datasetIds.contains(d.id))))
  }

  def updateName(id: UUID) = Action(parse.json) { request =>
    field[String](request.body, "name")(name => change(id)(_.copy(name = name)))
  }

  def updateDescription(id: UUID) = Action(parse.json) { request =>
    field[String](request.body, "description")(description => change(id)(_.copy(description = description)))
  }

  def updateInformation(id: UUID) = Action(parse.json) { request =>
    field[String](request.body, "name") { name =>
      // Both fields are required; a missing name is reported before the description is checked.
      field[String](request.body, "description")(description => change(id)(_.copy(name = name, description = description)))
    }
  }

  def updateLicense(id: UUID) = Action(parse.json) { request =>
    // The body object replaces the whole license.
    jsonObject(request.body, "license")(license => change(id)(_.copy(license = license)))
  }

  /** Takes the dataset out of every collection, deletes the files no other dataset holds, unindexes and deletes it. */
  private def delete(d: Dataset) = {
    // Every collection that lists the dataset drops it, so none keeps an id that is about to
    // vanish.
    collections.values.filter(_.datasetIds.contains(d.id)).foreach(c =>
      collections.update(c.id)(c => c.copy(datasetIds = c.datasetIds.filterNot(_ == d.id))))
    // Files shared with another dataset are kept. Example: if d holds f1 and f2 and another
    // dataset holds f2, only f1 is removed from the files store and the index.
    val others = datasets.values.filter(_.id != d.id).flatMap(_.fileIds).toSet
    d.fileIds.filterNot(others).foreach { fileId => files.remove(fileId); SearchIndex.remove(fileId.stringify) }
    SearchIndex.remove(d.id.stringify)
    datasets.remove(d.id)
    success
  }

  def deleteDataset(id: UUID) = Action { withDataset(id)(delete) }

  /**
   * Emptying fileIds before delete keeps every file, so they are detached rather than deleted.
   */
  def detachAndDeleteDataset(id: UUID) = Action { withDataset(id)(d => delete(d.copy(fileIds = Nil))) }

  def attachExistingFile(ds_id: UUID, file_id: UUID) = Action {
    // The file must exist, or the answer is 404; a file already attached leaves the dataset
    // unchanged, yet the answer is still success.
    found(files.get(file_id))(_ => change(ds_id)(d => if (d.fileIds.contains(file_id)) d else d.copy(fileIds = d.fileIds :+ file_id)))
  }

  def attachMultipleFiles() = Action(parse.json) { request =>
    field[UUID](request.body, "datasetId") { id =>
      field[List[UUID]](request.body, "fileIds") { fileIds =>
        // All or nothing: a single unknown file id answers 404 and attaches none; distinct drops
        // repeats.
        if (fileIds.forall(files.get(_).isDefined)) change(id)(d => d.copy(fileIds = (d.fileIds ++ fileIds).distinct))
        else notFound
      }
    }
  }

  def detachFile(ds_id: UUID, file_id: UUID, ignoreNotFound: String) = Action {
    withDataset(ds_id) { d =>
      if (d.fileIds.contains(file_id)) change(ds_id)(d => d.copy(fileIds = d.fileIds.filterNot(_ == file_id)))
      else absent(ignoreNotFound)
    }
  }

  def datasetFilesList(id: UUID) = Action { withDataset(id)(d => json(d.fileIds.flatMap(files.get))) }

  /**
   * Answers exactly as datasetFilesList.
   */
  def datasetAllFilesList(id: UUID) = datasetFilesList(id)

  def download(id: UUID, compression: Int) = Action {
    // Valid levels run from Deflater.DEFAULT_COMPRESSION (-1) to BEST_COMPRESSION (9), and any
    // other value is refused before the dataset is looked up.
    if (compression < Deflater.DEFAULT_COMPRESSION || compression > Deflater.BEST_COMPRESSION) badRequest("compression must be -1 to 9")
    else withDataset(id) { d =>
      val out = new ByteArrayOutputStream
      val zip = new ZipOutputStream(out)
      zip.setLevel(compression)
      // A zip holds each name once, so a repeated filename goes into a folder named by its file's id.
      val names = scala.collection.mutable.Set[String]()
      d.fileIds.flatMap(files.get).foreach { f =>
        // names.add returns false for a name already seen. Example: two files named a.txt become
        // a.txt and <id of the second>/a.txt.
        zip.putNextEntry(new ZipEntry(if (names.add(f.filename)) f.filename else s"${f.id}/${f.filename}")); zip.write(f.bytes); zip.closeEntry()
      }
      zip.close()
      // The download is named after the dataset, with .zip added.
      Ok(out.toByteArray).as("application/zip").withHeaders(CONTENT_DISPOSITION -> s"""attachment; filename="${d.name}.zip"""")
    }
  }

  def getTags(id: UUID) = Action { withDataset(id)(d => json(d.tags)) }

  def addTags(id: UUID) = Action(parse.json) { request =>
    (request.body \ "tags").asOpt[List[String]].filter(_.nonEmpty).map { names =>
      // Names repeated in the request, or already present as tags, are dropped, and each new name
      // gets a fresh tag id. A missing or empty list answers 400.
      change(id)(d => d.copy(tags = d.tags ++ names.distinct.filterNot(d.tags.map(_.name).contains).map(Tag(UUID.generate(), _))))
    }.getOrElse(badRequest("tags are required"))
  }

  def removeTags(id: UUID) = Action(parse.json) { request =>
    // Removes every tag whose name is listed; listed names with no tag are ignored.
    field[List[String]](request.body, "tags")(names => change(id)(d => d.copy(tags = d.tags.filterNot(t => names.contains(t.name)))))
  }

  def removeTag(id: UUID) = Action(parse.json) { request =>
    field[UUID](request.body, "tagId") { tagId =>
      withDataset(id) { d =>
        // An unknown tag id answers 404 instead of an unchanged success.
        if (d.tags.exists(_.id == tagId)) change(id)(d => d.copy(tags = d.tags.filterNot(_.id == tagId))) else notFound
      }
    }
  }

  def removeAllTags(id: UUID) = Action { change(id)(_.copy(tags = Nil)) }

  def comment(id: UUID) = Action(parse.json) { request =>
    withUser(request) { user =>
      (request.body \ "text").asOpt[String].filter(_.nonEmpty).map { text =>
        // The text must be non-empty. The id is made before the update so it can be returned.
        val c = Comment(UUID.generate(), Some(user.id), text)
        found(datasets.update(id)(d => d.copy(comments = d.comments :+ c)))(_ => Ok(Json.obj("commentId" -> c.id)))
      }.getOrElse(badRequest("text is required"))
    }
  }

  def addMetadata(id: UUID) = Action(parse.json) { request =>
    // Each call appends one more record; earlier records are kept.
    jsonObject(request.body, "metadata")(md => change(id)(d => d.copy(technicalMetadata = d.technicalMetadata :+ md)))
  }

  def getTechnicalMetadataJSON(id: UUID) = Action { withDataset(id)(d => json(d.technicalMetadata)) }

  /** The namespaces of rdf.mappings, mapping n at index n - 1. */
  private def mappings = current.configuration.getStringList("rdf.mappings").map(_.asScala.toList).getOrElse(Nil)

  /** A metadata value as strings: a string, or a list of them. */
  private def strings(value: JsValue) = value.asOpt[List[String]].orElse(value.asOpt[String].map(List(_))).getOrElse(List(value.toString))

  def addUserMetadata(id: UUID) = Action(parse.json) { request =>
    jsonObject(request.body, "metadata") { md =>
      found(datasets.update(id)(d => d.copy(userMetadata = d.userMetadata ++ md))) { _ =>
        val subject = routes.Datasets.get(id).absoluteURL()(request)
        // Each key becomes the predicate mappings.head + key on the dataset's URL, with one triple
        // per string. Example: {"tag": ["a","b"]} adds two triples, and a number becomes its JSON
        // text.
        for ((key, value) <- md.fields; text <- strings(value)) RdfStore.add(subject, mappings.head + key, text)
        success
      }
    }
  }

  /**
   * Answers the stored object as it is, which is {} when nothing has been added.
   */
  def getUserMetadataJSON(id: UUID) = Action { withDataset(id)(d => Ok(d.userMetadata)) }

  /** An element holding only text becomes its text; others become objects keyed by child name, repeated names arrays. */
  private def xmlJson(e: Elem): JsValue = {
    // Only element children count, so attributes are ignored. Example:
    // <a><b>1</b><b>2</b><c>x</c></a> gives {"b": ["1","2"], "c": "x"}, with keys in
    // first-appearance order.
    val children = e.child.collect { case c: Elem => c }
    if (children.isEmpty) JsString(e.text)
    else JsObject(children.map(_.label).distinct.map { label =>
      children.filter(_.label == label).map(xmlJson) match {
        case Seq(one) => label -> one
        case many => label -> JsArray(many)
      }
    })
  }

  /** A parser that loads no external entity or DTD, so a file's XML cannot pull in other files from this machine. */
  private def xmlParser = {
    val factory = javax.xml.parsers.SAXParserFactory.newInstance()
    factory.setFeature("http://xml.org/sax/features/external-general-entities", false)
    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false)
    factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false)
    factory.newSAXParser()
  }

  def getXMLMetadataJSON(id: UUID) = Action {
    withDataset(id) { d =>
      // A file is picked when its content type contains xml or its name ends in .xml.
      val xmlFiles = d.fileIds.flatMap(files.get).filter(f => f.contentType.contains("xml") || f.filename.endsWith(".xml"))
      val xml = scala.xml.XML.withSAXParser(xmlParser)
      // A file whose bytes are not XML, such as an Office document (its content type names xml), is left out.
      Ok(JsObject(xmlFiles.flatMap(f => scala.util.Try(xmlJson(xml.load(new java.io.ByteArrayInputStream(f.bytes)))).toOption.map(f.filename -> _))))
    }
  }

  def addMetadataJsonLD(id: UUID) = Action(parse.json) { request =>
    // Both @context and content must be keys of the body; any other keys are kept in the record.
    request.body.asOpt[JsObject].filter(o => o.keys("@context") && o.keys("content")).map { record =>
      val added = record ++ Json.obj("created" -> Time.format(new Date), "agent" -> signedIn(request).map(_.id))
      change(id)(d => d.copy(jsonld = d.jsonld :+ added))
    }.getOrElse(badRequest("@context and content are required"))
  }

  def getMetadataJsonLD(id: UUID) = Action { withDataset(id)(d => json(d.jsonld)) }

  /** Whether the object holds every pair of the query: an equal value, or a list that contains it. */
  private def matches(query: JsObject)(md: JsObject) = query.fields.forall { case (key, value) =>
    // Example: the query {"k": 1} matches {"k": 1} and {"k": [1,2]}, but not {"k": 2}. An empty
    // query matches every object.
    md.value.get(key).exists(v => v == value || v.asOpt[List[JsValue]].exists(_.contains(value)))
  }

  def searchDatasetsUserMetadata() = Action(parse.json) { request =>
    jsonObject(request.body, "query")(q => json(datasets.values.filter(d => matches(q)(d.userMetadata))))
  }

  def searchDatasetsGeneralMetadata() = Action(parse.json) { request =>
    // A dataset matches when any one of its technical metadata records matches.
    jsonObject(request.body, "query")(q => json(datasets.values.filter(_.technicalMetadata.exists(matches(q)))))
  }

  def getRDFUserMetadata(id: UUID, mappingNum: String) = Action { request =>
    withDataset(id) { d =>
      // mappingNum counts from 1. A non-number, or a number outside the list, fails inside the Try
      // and answers 400.
      scala.util.Try(mappings(mappingNum.toInt - 1)).toOption.map { namespace =>
        val model = ModelFactory.createDefaultModel()
        val subject = model.createResource(routes.Datasets.get(id).absoluteURL()(request))
        // Rebuilds the triples from the dataset's stored user metadata under the chosen namespace,
        // not from the RDF store.
        for ((key, value) <- d.userMetadata.fields; text <- strings(value)) subject.addProperty(model.createProperty(namespace + key), text)
        val out = new ByteArrayOutputStream
        model.write(out, "RDF/XML")
        Ok(out.toByteArray).as("application/rdf+xml")
      }.getOrElse(badRequest("unknown mapping"))
    }
  }

  def getRDFURLsForDataset(id: UUID) = Action { request =>
    withDataset(id) { _ =>
      // Keys run from 1 to the number of mappings, each with its getRDFUserMetadata URL; with no
      // mappings the object is empty.
      Ok(JsObject((1 to mappings.size).map(n =>
        n.toString -> JsString(routes.Datasets.getRDFUserMetadata(id, n.toString).absoluteURL()(request)))))
    }
  }

  /** Writes one file per dataset under <dump.dir>/<folder> and answers the count. */
  private def dump(folder: String, name: Dataset => String)(content: Dataset => String) = {
    // The folder is created when it does not exist yet.
    val dir = Paths.get(current.configuration.getString("dump.dir").get, folder)
    Files.createDirectories(dir)
    val all = datasets.values
    // A repeated dump overwrites each dataset's file, since the name comes from the dataset alone.
    all.foreach(d => Files.write(dir.resolve(name(d)), content(d).getBytes("UTF-8")))
    Ok(Json.obj("status" -> "success", "count" -> all.size))
  }

  def dumpDatasetGroupings() = Action {
    // Each line holds a file's id and filename, separated by a space.
    dump("groupings", _.id.stringify + ".txt")(_.fileIds.flatMap(files.get).map(f => s"${f.id} ${f.filename}\n").mkString)
  }

  def dumpDatasetsMetadata() = Action {
    dump("metadata", _.id.stringify + ".json")(d => Json.stringify(Json.obj("userMetadata" -> d.userMetadata,
      "technicalMetadata" -> d.technicalMetadata, "jsonld" -> d.jsonld)))
  }

  def getPreviews(id: UUID) = Action {
    withDataset(id) { d =>
      // A preview belongs to whatever its metadata names under key, compared as a string of the
      // id.
      def of(key: String, id: UUID) = previews.values.filter(p => (p.metadata \ key).asOpt[String] == Some(id.stringify))
      // Files with no preview are left out of the answer.
      val forFiles = d.fileIds.map(f => f -> of("file_id", f)).filter(_._2.nonEmpty)
        .map { case (f, ps) => Json.obj("fileId" -> f, "previews" -> ps) }
      // The dataset's own entry appears only when some preview names the dataset.
      val forDataset = Some(of("dataset_id", id)).filter(_.nonEmpty).map(ps => Json.obj("datasetId" -> id, "previews" -> ps))
      json(forFiles ++ forDataset)
    }
  }

  def isBeingProcessed(id: UUID) = Action {
    // The dataset counts as being processed while it has files but no technical metadata yet.
    withDataset(id)(d => Ok(Json.obj("isBeingProcessed" -> (d.fileIds.nonEmpty && d.technicalMetadata.isEmpty))))
  }

  def follow(id: UUID, name: String) = Action { request =>
    withDataset(id)(_ => setFollowing(request, "dataset", id, name, true))
  }

  def unfollow(id: UUID, name: String) = Action { request =>
    withDataset(id)(_ => setFollowing(request, "dataset", id, name, false))
  }

  def reindex(id: UUID, recursive: Boolean) = Action {
    withDataset(id) { d =>
      SearchIndex.putDataset(d)
      // Files are reindexed only when recursive is true, and ids missing from the files store are
      // skipped.
      if (recursive) d.fileIds.flatMap(files.get).foreach(SearchIndex.putFile)
      success
    }
  }
}
