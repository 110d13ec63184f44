/*
 * Builds handler references for the curation-object actions of the API controller. Each method
 * pairs a call to the matching action with a HandlerDef that records the controller name, method
 * name, parameter classes, HTTP verb and path pattern, so the action and its route metadata can be
 * reached together. The controller instance is looked up through the running application's global
 * settings, and play.api.DefaultGlobal is used when no application is started. Each $name<[^/]+>
 * part of a pattern matches exactly one path segment that contains no slash.
 */
package api.ref {
  import models.UUID
  class ReverseCurationObjects {
  
    /**
     * POST route whose one UUID fills the dynamic segment before /matchmaker, as in
     * spaces/curations/{id}/matchmaker.
     */
    def findMatchmakingRepositories(id:UUID): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      _root_.play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.CurationObjects]).findMatchmakingRepositories(id), HandlerDef(this, "api.CurationObjects", "findMatchmakingRepositories", Seq(classOf[UUID]), "POST", """""", _root_.unnamed.Routes.prefix + """spaces/curations/$id<[^/]+>/matchmaker"""))
        
    /**
     * Unlike the other routes here, this pattern sits under the api/ prefix and is served on GET.
     */
    def getCurationObjectOre(curationId:UUID): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      _root_.play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.CurationObjects]).getCurationObjectOre(curationId), HandlerDef(this, "api.CurationObjects", "getCurationObjectOre", Seq(classOf[UUID]), "GET", """""", _root_.unnamed.Routes.prefix + """api/curations/$curationId<[^/]+>/ore"""))
        
  
    /**
     * Three UUIDs go to the controller, and the Seq lists three classOf[UUID] entries in argument
     * order; keep the two in step when a parameter changes.
     */
    def deleteCurationFile(id:UUID, parentId:UUID, curationFileId:UUID): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      _root_.play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.CurationObjects]).deleteCurationFile(id, parentId, curationFileId), HandlerDef(this, "api.CurationObjects", "deleteCurationFile", Seq(classOf[UUID], classOf[UUID], classOf[UUID]), "DELETE", """""", _root_.unnamed.Routes.prefix + """spaces/curations/$id<[^/]+>/files/$curationFileId<[^/]+>"""))
        
  
    /**
     * The literal retract segment comes before the id, so the path reads
     * spaces/curations/retract/{id}.
     */
    def retractCurationObject(id:UUID): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      _root_.play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.CurationObjects]).retractCurationObject(id), HandlerDef(this, "api.CurationObjects", "retractCurationObject", Seq(classOf[UUID]), "DELETE", """""", _root_.unnamed.Routes.prefix + """spaces/curations/retract/$id<[^/]+>"""))
        
  
    def getCurationFiles(id:UUID): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      _root_.play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.CurationObjects]).getCurationFiles(id), HandlerDef(this, "api.CurationObjects", "getCurationFiles", Seq(classOf[UUID]), "GET", """""", _root_.unnamed.Routes.prefix + """spaces/curations/$id<[^/]+>/curationFile"""))
        
  
    /**
     * Same shape as deleteCurationFile, with folders in place of files in the path.
     */
    def deleteCurationFolder(id:UUID, parentId:UUID, curationFolderId:UUID): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      _root_.play.api.Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.CurationObjects]).deleteCurationFolder(id, parentId, curationFolderId), HandlerDef(this, "api.CurationObjects", "deleteCurationFolder", Seq(classOf[UUID], classOf[UUID], classOf[UUID]), "DELETE", """""", _root_.unnamed.Routes.prefix + """spaces/curations/$id<[^/]+>/folders/$curationFolderId<[^/]+>"""))
        
  
  }


}
