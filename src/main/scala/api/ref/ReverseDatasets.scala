/*
 * Builds, for each action of the api.Datasets controller, a handler reference that pairs a call to
 * that action with a description of its route: owner object, controller and method names,
 * parameter classes, HTTP verb, a comment string, and a path pattern placed after Routes.prefix.
 * The methods share no state and need no call order, since each one repeats the same two steps:
 * look up the controller instance, then record the route metadata. In the path patterns,
 * `$name<[^/]+>` marks a parameter taken from exactly one URL segment. Arguments with no such
 * segment, such as flags, names and limits, are still passed to the controller call but show up
 * only in the parameter class list.
 */
package api.ref

import models.UUID
import unnamed.Routes

// Handler references for the api.Datasets routes; each one resolves the controller
// through the running application's global settings, or the default ones when none runs.
class ReverseDatasets {


/**
 * Each method writes out the lookup expression again instead of keeping the controller in a field,
 * so the lookup follows whichever application is running when the expression is evaluated. Passing
 * `this` as the first HandlerDef argument links the metadata back to this reverse router instance.
 */
def detachAndDeleteDataset(id:UUID): play.api.mvc.HandlerRef[_] = {
  // Worked example: for id abc, the route described is POST at Routes.prefix followed by
  // api/datasets/abc/detachdelete. The single-entry Seq(classOf[UUID]) matches the single argument
  // passed to the controller.
  new play.api.mvc.HandlerRef(
    play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).detachAndDeleteDataset(id), 
    HandlerDef(this, "api.Datasets", "detachAndDeleteDataset", Seq(classOf[UUID]), "POST", """""", Routes.prefix + """api/datasets/$id<[^/]+>/detachdelete""")
  )
}


def getRDFURLsForDataset(id:UUID): play.api.mvc.HandlerRef[_] = {
  // Unlike most routes here, the id comes after a fixed getRDFURLsForDataset segment rather than
  // before an action segment.
  new play.api.mvc.HandlerRef(
    play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).getRDFURLsForDataset(id), 
    HandlerDef(this, "api.Datasets", "getRDFURLsForDataset", Seq(classOf[UUID]), "GET", """""", Routes.prefix + """api/datasets/getRDFURLsForDataset/$id<[^/]+>""")
  )
}


/**
 * mappingNum is passed to the controller and recorded as classOf[String], but the pattern holds
 * only $id, so the route text gives mappingNum no path segment.
 */
def getRDFUserMetadata(id:UUID, mappingNum:String): play.api.mvc.HandlerRef[_] = {
  new play.api.mvc.HandlerRef(
    play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).getRDFUserMetadata(id, mappingNum), 
    HandlerDef(this, "api.Datasets", "getRDFUserMetadata", Seq(classOf[UUID], classOf[String]), "GET", """""", Routes.prefix + """api/datasets/rdfUserMetadata/$id<[^/]+>""")
  )
}


/**
 * Read-only GET with one UUID segment followed by the fixed getPreviews segment.
 */
def getPreviews(id:UUID): play.api.mvc.HandlerRef[_] = {
  new play.api.mvc.HandlerRef(
    play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).getPreviews(id), 
    HandlerDef(this, "api.Datasets", "getPreviews", Seq(classOf[UUID]), "GET", """""", Routes.prefix + """api/datasets/$id<[^/]+>/getPreviews""")
  )
}


/**
 * In Scala, classOf[Boolean] gives the primitive boolean class, so the recorded type for recursive
 * is boolean, not java.lang.Boolean. The pattern has no segment for recursive.
 */
def reindex(id:UUID, recursive:Boolean): play.api.mvc.HandlerRef[_] = {
  new play.api.mvc.HandlerRef(
    play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).reindex(id, recursive), 
    HandlerDef(this, "api.Datasets", "reindex", Seq(classOf[UUID], classOf[Boolean]), "POST", """""", Routes.prefix + """api/datasets/$id<[^/]+>/reindex""")
  )
}


/**
 * With no arguments, the parameter class list is an empty Seq and the path is fixed. This route
 * and searchDatasetsUserMetadata differ only in method name and final segment.
 */
def searchDatasetsGeneralMetadata(): play.api.mvc.HandlerRef[_] = {
  new play.api.mvc.HandlerRef(
    play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).searchDatasetsGeneralMetadata(), 
    HandlerDef(this, "api.Datasets", "searchDatasetsGeneralMetadata", Seq(), "POST", """""", Routes.prefix + """api/datasets/searchmetadata""")
  )
}


/**
 * Removes by the singular removeTag segment, which is separate from the tags/remove and
 * tags/remove_all patterns used by removeTags and removeAllTags.
 */
def removeTag(id:UUID): play.api.mvc.HandlerRef[_] = {
  new play.api.mvc.HandlerRef(
    play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).removeTag(id), 
    HandlerDef(this, "api.Datasets", "removeTag", Seq(classOf[UUID]), "POST", """""", Routes.prefix + """api/datasets/$id<[^/]+>/removeTag""")
  )
}


/**
 * POST with the id segment followed by a fixed license segment.
 */
def updateLicense(id:UUID): play.api.mvc.HandlerRef[_] = {
  new play.api.mvc.HandlerRef(
    play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).updateLicense(id), 
    HandlerDef(this, "api.Datasets", "updateLicense", Seq(classOf[UUID]), "POST", """""", Routes.prefix + """api/datasets/$id<[^/]+>/license""")
  )
}


/**
 * follow and unfollow have the same (UUID, String) signature and differ only in the final segment.
 * name appears in the parameter classes but not in the path.
 */
def follow(id:UUID, name:String): play.api.mvc.HandlerRef[_] = {
  new play.api.mvc.HandlerRef(
    play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).follow(id, name), 
    HandlerDef(this, "api.Datasets", "follow", Seq(classOf[UUID], classOf[String]), "POST", """""", Routes.prefix + """api/datasets/$id<[^/]+>/follow""")
  )
}


/**
 * The two UUIDs appear in the same order in three places: the call, the Seq of classes and the
 * pattern. Example: dataset d1 and file f1 give api/datasets/d1/files/f1. Swapping the arguments
 * in only one of these places would leave the metadata out of step with the call.
 */
def attachExistingFile(ds_id:UUID, file_id:UUID): play.api.mvc.HandlerRef[_] = {
  new play.api.mvc.HandlerRef(
    play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).attachExistingFile(ds_id, file_id), 
    HandlerDef(this, "api.Datasets", "attachExistingFile", Seq(classOf[UUID], classOf[UUID]), "POST", """""", Routes.prefix + """api/datasets/$ds_id<[^/]+>/files/$file_id<[^/]+>""")
  )
}


/**
 * listAllFiles is a separate path from listFiles, which is used by datasetFilesList further down.
 */
def datasetAllFilesList(id:UUID): play.api.mvc.HandlerRef[_] = {
  new play.api.mvc.HandlerRef(
    play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).datasetAllFilesList(id), 
    HandlerDef(this, "api.Datasets", "datasetAllFilesList", Seq(classOf[UUID]), "GET", """""", Routes.prefix + """api/datasets/$id<[^/]+>/listAllFiles""")
  )
}


/**
 * Three single-segment parameters, with ignoreNotFound taken from the last one as a String. A path
 * that stops after the file_id segment therefore does not match this pattern.
 */
def detachFile(ds_id:UUID, file_id:UUID, ignoreNotFound:String): play.api.mvc.HandlerRef[_] = {
  new play.api.mvc.HandlerRef(
    play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).detachFile(ds_id, file_id, ignoreNotFound), 
    HandlerDef(this, "api.Datasets", "detachFile", Seq(classOf[UUID], classOf[UUID], classOf[String]), "POST", """""", Routes.prefix + """api/datasets/$ds_id<[^/]+>/filesRemove/$file_id<[^/]+>/$ignoreNotFound<[^/]+>""")
  )
}


/**
 * Same metadata.jsonld path as addMetadataJsonLD. Only the verb (GET here, POST there) tells the
 * two routes apart.
 */
def getMetadataJsonLD(id:UUID): play.api.mvc.HandlerRef[_] = {
  new play.api.mvc.HandlerRef(
    play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).getMetadataJsonLD(id), 
    HandlerDef(this, "api.Datasets", "getMetadataJsonLD", Seq(classOf[UUID]), "GET", """""", Routes.prefix + """api/datasets/$id<[^/]+>/metadata.jsonld""")
  )
}


/**
 * Mirrors follow with the unfollow segment, and again name has no path segment.
 */
def unfollow(id:UUID, name:String): play.api.mvc.HandlerRef[_] = {
  new play.api.mvc.HandlerRef(
    play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).unfollow(id, name), 
    HandlerDef(this, "api.Datasets", "unfollow", Seq(classOf[UUID], classOf[String]), "POST", """""", Routes.prefix + """api/datasets/$id<[^/]+>/unfollow""")
  )
}


/**
 * Fixed path with no parameters. Any file or dataset identifiers are not part of the route text.
 */
def attachMultipleFiles(): play.api.mvc.HandlerRef[_] = {
  new play.api.mvc.HandlerRef(
    play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).attachMultipleFiles(), 
    HandlerDef(this, "api.Datasets", "attachMultipleFiles", Seq(), "POST", """""", Routes.prefix + """api/datasets/attachmultiple""")
  )
}


/**
 * This path sits directly under api rather than under api/datasets, like dumpDatasetsMetadata.
 */
def dumpDatasetGroupings(): play.api.mvc.HandlerRef[_] = {
  new play.api.mvc.HandlerRef(
    play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).dumpDatasetGroupings(), 
    HandlerDef(this, "api.Datasets", "dumpDatasetGroupings", Seq(), "POST", """""", Routes.prefix + """api/dumpDatasetGroupings""")
  )
}


/**
 * GET with the id segment followed by isBeingProcessed.
 */
def isBeingProcessed(id:UUID): play.api.mvc.HandlerRef[_] = {
  new play.api.mvc.HandlerRef(
    play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).isBeingProcessed(id), 
    HandlerDef(this, "api.Datasets", "isBeingProcessed", Seq(classOf[UUID]), "GET", """""", Routes.prefix + """api/datasets/$id<[^/]+>/isBeingProcessed""")
  )
}


/**
 * The pattern lies under api/collections even though the controller is api.Datasets. Compare
 * listOutsideCollection, where coll_id follows a fixed segment under api/datasets.
 */
def listInCollection(coll_id:UUID): play.api.mvc.HandlerRef[_] = {
  new play.api.mvc.HandlerRef(
    play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).listInCollection(coll_id), 
    HandlerDef(this, "api.Datasets", "listInCollection", Seq(classOf[UUID]), "GET", """""", Routes.prefix + """api/collections/$coll_id<[^/]+>/datasets""")
  )
}


/**
 * POST to tags/remove, one level deeper than the tags path used by getTags and addTags.
 */
def removeTags(id:UUID): play.api.mvc.HandlerRef[_] = {
  new play.api.mvc.HandlerRef(
    play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).removeTags(id), 
    HandlerDef(this, "api.Datasets", "removeTags", Seq(classOf[UUID]), "POST", """""", Routes.prefix + """api/datasets/$id<[^/]+>/tags/remove""")
  )
}


/**
 * The metadata segment is distinct from usermetadata, used by addUserMetadata, and from
 * metadata.jsonld.
 */
def addMetadata(id:UUID): play.api.mvc.HandlerRef[_] = {
  new play.api.mvc.HandlerRef(
    play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).addMetadata(id), 
    HandlerDef(this, "api.Datasets", "addMetadata", Seq(classOf[UUID]), "POST", """""", Routes.prefix + """api/datasets/$id<[^/]+>/metadata""")
  )
}


/**
 * remove_all is its own fixed segment and is not treated as a tag value.
 */
def removeAllTags(id:UUID): play.api.mvc.HandlerRef[_] = {
  new play.api.mvc.HandlerRef(
    play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).removeAllTags(id), 
    HandlerDef(this, "api.Datasets", "removeAllTags", Seq(classOf[UUID]), "POST", """""", Routes.prefix + """api/datasets/$id<[^/]+>/tags/remove_all""")
  )
}


/**
 * The pattern ends right after the id. Because [^/]+ cannot cross a slash, a path like
 * api/datasets/abc/tags can never be read as id abc/tags.
 */
def get(id:UUID): play.api.mvc.HandlerRef[_] = {
  new play.api.mvc.HandlerRef(
    play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).get(id), 
    HandlerDef(this, "api.Datasets", "get", Seq(classOf[UUID]), "GET", """""", Routes.prefix + """api/datasets/$id<[^/]+>""")
  )
}


/**
 * POST on the same api/datasets path that list serves with GET.
 */
def createDataset(): play.api.mvc.HandlerRef[_] = {
  new play.api.mvc.HandlerRef(
    play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).createDataset(), 
    HandlerDef(this, "api.Datasets", "createDataset", Seq(), "POST", """""", Routes.prefix + """api/datasets""")
  )
}


/**
 * classOf[Option[String]] erases to the Option class, so the records for title and date both show
 * only Option, not the String inside. limit is recorded as primitive int.
 */
def listCanEdit(title:Option[String], date:Option[String], limit:Int): play.api.mvc.HandlerRef[_] = {
  new play.api.mvc.HandlerRef(
    play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).listCanEdit(title, date, limit), 
    HandlerDef(this, "api.Datasets", "listCanEdit", Seq(classOf[Option[String]], classOf[Option[String]], classOf[Int]), "GET", """""", Routes.prefix + """api/datasets/canEdit""")
  )
}


/**
 * Fixed searchusermetadata path with no parameters.
 */
def searchDatasetsUserMetadata(): play.api.mvc.HandlerRef[_] = {
  new play.api.mvc.HandlerRef(
    play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).searchDatasetsUserMetadata(), 
    HandlerDef(this, "api.Datasets", "searchDatasetsUserMetadata", Seq(), "POST", """""", Routes.prefix + """api/datasets/searchusermetadata""")
  )
}


/**
 * POST on the tags path that getTags serves with GET.
 */
def addTags(id:UUID): play.api.mvc.HandlerRef[_] = {
  new play.api.mvc.HandlerRef(
    play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).addTags(id), 
    HandlerDef(this, "api.Datasets", "addTags", Seq(classOf[UUID]), "POST", """""", Routes.prefix + """api/datasets/$id<[^/]+>/tags""")
  )
}


/**
 * POST to usermetadata, which is a separate path from metadata.
 */
def addUserMetadata(id:UUID): play.api.mvc.HandlerRef[_] = {
  new play.api.mvc.HandlerRef(
    play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).addUserMetadata(id), 
    HandlerDef(this, "api.Datasets", "addUserMetadata", Seq(classOf[UUID]), "POST", """""", Routes.prefix + """api/datasets/$id<[^/]+>/usermetadata""")
  )
}


/**
 * createempty is a fixed segment directly under api/datasets. Because the segment is fixed, this
 * route is separate from the $id pattern used by get.
 */
def createEmptyDataset(): play.api.mvc.HandlerRef[_] = {
  new play.api.mvc.HandlerRef(
    play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).createEmptyDataset(), 
    HandlerDef(this, "api.Datasets", "createEmptyDataset", Seq(), "POST", """""", Routes.prefix + """api/datasets/createempty""")
  )
}


/**
 * GET counterpart of addTags on the same path.
 */
def getTags(id:UUID): play.api.mvc.HandlerRef[_] = {
  new play.api.mvc.HandlerRef(
    play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).getTags(id), 
    HandlerDef(this, "api.Datasets", "getTags", Seq(classOf[UUID]), "GET", """""", Routes.prefix + """api/datasets/$id<[^/]+>/tags""")
  )
}


/**
 * This route and updateDescription use PUT, while updateInformation and the other write routes
 * here use POST.
 */
def updateName(id:UUID): play.api.mvc.HandlerRef[_] = {
  new play.api.mvc.HandlerRef(
    play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).updateName(id), 
    HandlerDef(this, "api.Datasets", "updateName", Seq(classOf[UUID]), "PUT", """""", Routes.prefix + """api/datasets/$id<[^/]+>/title""")
  )
}


/**
 * POST with the id segment followed by comment.
 */
def comment(id:UUID): play.api.mvc.HandlerRef[_] = {
  new play.api.mvc.HandlerRef(
    play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).comment(id), 
    HandlerDef(this, "api.Datasets", "comment", Seq(classOf[UUID]), "POST", """""", Routes.prefix + """api/datasets/$id<[^/]+>/comment""")
  )
}


/**
 * compression is recorded as primitive int and has no path segment. Only the id is part of the
 * pattern.
 */
def download(id:UUID, compression:Int): play.api.mvc.HandlerRef[_] = {
  new play.api.mvc.HandlerRef(
    play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).download(id, compression), 
    HandlerDef(this, "api.Datasets", "download", Seq(classOf[UUID], classOf[Int]), "GET", """""", Routes.prefix + """api/datasets/$id<[^/]+>/download""")
  )
}


/**
 * listFiles path, distinct from the listAllFiles path used by datasetAllFilesList.
 */
def datasetFilesList(id:UUID): play.api.mvc.HandlerRef[_] = {
  new play.api.mvc.HandlerRef(
    play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).datasetFilesList(id), 
    HandlerDef(this, "api.Datasets", "datasetFilesList", Seq(classOf[UUID]), "GET", """""", Routes.prefix + """api/datasets/$id<[^/]+>/listFiles""")
  )
}


/**
 * POST counterpart of getMetadataJsonLD on the identical metadata.jsonld path.
 */
def addMetadataJsonLD(id:UUID): play.api.mvc.HandlerRef[_] = {
  new play.api.mvc.HandlerRef(
    play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).addMetadataJsonLD(id), 
    HandlerDef(this, "api.Datasets", "addMetadataJsonLD", Seq(classOf[UUID]), "POST", """""", Routes.prefix + """api/datasets/$id<[^/]+>/metadata.jsonld""")
  )
}


/**
 * The comments argument here carries a banner text. It is stored only as HandlerDef text and has
 * no effect on the verb, path or parameters. title, date and limit take no path segments.
 */
def list(title:Option[String], date:Option[String], limit:Int): play.api.mvc.HandlerRef[_] = {
  new play.api.mvc.HandlerRef(
    play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).list(title, date, limit), 
    HandlerDef(this, "api.Datasets", "list", Seq(classOf[Option[String]], classOf[Option[String]], classOf[Int]), "GET", """ ----------------------------------------------------------------------
 DATASETS ENDPOINT
 ----------------------------------------------------------------------""", Routes.prefix + """api/datasets""")
  )
}


/**
 * GET on the xmlmetadatajson segment.
 */
def getXMLMetadataJSON(id:UUID): play.api.mvc.HandlerRef[_] = {
  new play.api.mvc.HandlerRef(
    play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).getXMLMetadataJSON(id), 
    HandlerDef(this, "api.Datasets", "getXMLMetadataJSON", Seq(classOf[UUID]), "GET", """""", Routes.prefix + """api/datasets/$id<[^/]+>/xmlmetadatajson""")
  )
}


/**
 * PUT, like updateName.
 */
def updateDescription(id:UUID): play.api.mvc.HandlerRef[_] = {
  new play.api.mvc.HandlerRef(
    play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).updateDescription(id), 
    HandlerDef(this, "api.Datasets", "updateDescription", Seq(classOf[UUID]), "PUT", """""", Routes.prefix + """api/datasets/$id<[^/]+>/description""")
  )
}


/**
 * POST to editing, not PUT like updateName and updateDescription.
 */
def updateInformation(id:UUID): play.api.mvc.HandlerRef[_] = {
  new play.api.mvc.HandlerRef(
    play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).updateInformation(id), 
    HandlerDef(this, "api.Datasets", "updateInformation", Seq(classOf[UUID]), "POST", """""", Routes.prefix + """api/datasets/$id<[^/]+>/editing""")
  )
}


/**
 * POST to remove. This is a separate route from detachdelete, which detachAndDeleteDataset uses.
 */
def deleteDataset(id:UUID): play.api.mvc.HandlerRef[_] = {
  new play.api.mvc.HandlerRef(
    play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).deleteDataset(id), 
    HandlerDef(this, "api.Datasets", "deleteDataset", Seq(classOf[UUID]), "POST", """""", Routes.prefix + """api/datasets/$id<[^/]+>/remove""")
  )
}


/**
 * GET on the technicalmetadatajson segment.
 */
def getTechnicalMetadataJSON(id:UUID): play.api.mvc.HandlerRef[_] = {
  new play.api.mvc.HandlerRef(
    play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).getTechnicalMetadataJSON(id), 
    HandlerDef(this, "api.Datasets", "getTechnicalMetadataJSON", Seq(classOf[UUID]), "GET", """""", Routes.prefix + """api/datasets/$id<[^/]+>/technicalmetadatajson""")
  )
}


/**
 * Fixed path directly under api, alongside dumpDatasetGroupings.
 */
def dumpDatasetsMetadata(): play.api.mvc.HandlerRef[_] = {
  new play.api.mvc.HandlerRef(
    play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).dumpDatasetsMetadata(), 
    HandlerDef(this, "api.Datasets", "dumpDatasetsMetadata", Seq(), "POST", """""", Routes.prefix + """api/dumpDatasetsMd""")
  )
}


/**
 * coll_id follows the fixed listOutsideCollection segment under api/datasets. This differs from
 * listInCollection, whose path is under api/collections.
 */
def listOutsideCollection(coll_id:UUID): play.api.mvc.HandlerRef[_] = {
  new play.api.mvc.HandlerRef(
    play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).listOutsideCollection(coll_id), 
    HandlerDef(this, "api.Datasets", "listOutsideCollection", Seq(classOf[UUID]), "GET", """""", Routes.prefix + """api/datasets/listOutsideCollection/$coll_id<[^/]+>""")
  )
}


/**
 * GET on the usermetadatajson segment. This path is distinct from the POST usermetadata route used
 * by addUserMetadata.
 */
def getUserMetadataJSON(id:UUID): play.api.mvc.HandlerRef[_] = {
  new play.api.mvc.HandlerRef(
    play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Datasets]).getUserMetadataJSON(id), 
    HandlerDef(this, "api.Datasets", "getUserMetadataJSON", Seq(classOf[UUID]), "GET", """""", Routes.prefix + """api/datasets/$id<[^/]+>/usermetadatajson""")
  )
}


}
