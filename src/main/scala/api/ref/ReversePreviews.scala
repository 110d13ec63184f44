/*
 * Builds reverse handler references for the actions of the api.Previews controller, so each action
 * can be named together with its route metadata. Each method first gets the controller instance
 * from the running application's global settings, or from play.api.DefaultGlobal when no
 * application is running. It then applies the action to its arguments and pairs the result with a
 * HandlerDef that names the controller, the action, the parameter classes, the HTTP verb, a route
 * comment and a path pattern. Every path starts with the prefix imported from unnamed.Routes. The
 * class keeps no state, so its methods can be called in any order.
 */
import unnamed.Routes.{ prefix => _prefix }
import models.UUID
import play.api.Play
import play.api.mvc.HandlerRef

package api.ref {

  /**
   * In each path pattern, a $name<[^/]+> placeholder matches exactly one segment that contains no
   * slash, so api/previews/abc/metadata binds id to abc.
   */
  class ReversePreviews {

    /**
     * Because of the DefaultGlobal fallback, the reference can still be built before any
     * application has started.
     */
    def editAnnotation(id:UUID): HandlerRef[_] = new HandlerRef(
      Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Previews]).editAnnotation(id), HandlerDef(this, "api.Previews", "editAnnotation", Seq(classOf[UUID]), "POST", """""", _prefix + """api/previews/$id<[^/]+>/annotationEdit""")
    )
  
    def listAnnotations(id:UUID): HandlerRef[_] = new HandlerRef(
      Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Previews]).listAnnotations(id), HandlerDef(this, "api.Previews", "listAnnotations", Seq(classOf[UUID]), "GET", """""", _prefix + """api/previews/$id<[^/]+>/annotationsList""")
    )
  
    def attachAnnotation(id:UUID): HandlerRef[_] = new HandlerRef(
      Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Previews]).attachAnnotation(id), HandlerDef(this, "api.Previews", "attachAnnotation", Seq(classOf[UUID]), "POST", """""", _prefix + """api/previews/$id<[^/]+>/annotationAdd""")
    )
  
    /**
     * uploadMetadata and getMetadata share the same path pattern, and only the verb tells them
     * apart: POST here, GET below.
     */
    def uploadMetadata(id:UUID): HandlerRef[_] = new HandlerRef(
      Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Previews]).uploadMetadata(id), HandlerDef(this, "api.Previews", "uploadMetadata", Seq(classOf[UUID]), "POST", """""", _prefix + """api/previews/$id<[^/]+>/metadata""")
    )
  
    def getMetadata(id:UUID): HandlerRef[_] = new HandlerRef(
      Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Previews]).getMetadata(id), HandlerDef(this, "api.Previews", "getMetadata", Seq(classOf[UUID]), "GET", """""", _prefix + """api/previews/$id<[^/]+>/metadata""")
    )
  
    /**
     * ----------------------------------------------------------------------
     * PREVIEWS ENDPOINT
     * ----------------------------------------------------------------------
     */
    def downloadPreview(preview_id:UUID, datasetid:UUID): HandlerRef[_] = new HandlerRef(
      Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Previews]).downloadPreview(preview_id, datasetid), HandlerDef(this, "api.Previews", "downloadPreview", Seq(classOf[UUID], classOf[UUID]), "GET", """ ----------------------------------------------------------------------
 PREVIEWS ENDPOINT
 ----------------------------------------------------------------------""", _prefix + """api/previews/$preview_id<[^/]+>/textures/dataset/$datasetid<[^/]+>/json""")
    )
  
    /**
     * iipKey is declared as a String parameter but does not appear in the path pattern. upload and
     * list share api/previews and differ only by verb: POST here, GET for list.
     */
    def upload(iipKey:String): HandlerRef[_] = new HandlerRef(
      Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Previews]).upload(iipKey), HandlerDef(this, "api.Previews", "upload", Seq(classOf[String]), "POST", """""", _prefix + """api/previews""")
    )
  
    def list(): HandlerRef[_] = new HandlerRef(
      Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Previews]).list(), HandlerDef(this, "api.Previews", "list", Seq(), "GET", """""", _prefix + """api/previews""")
    )
  
    /**
     * removePreview and download share api/previews/$id, and the verb decides between them: DELETE
     * here, GET for download.
     */
    def removePreview(id:UUID): HandlerRef[_] = new HandlerRef(
      Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Previews]).removePreview(id), HandlerDef(this, "api.Previews", "removePreview", Seq(classOf[UUID]), "DELETE", """""", _prefix + """api/previews/$id<[^/]+>""")
    )
  
    def download(id:UUID): HandlerRef[_] = new HandlerRef(
      Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Previews]).download(id), HandlerDef(this, "api.Previews", "download", Seq(classOf[UUID]), "GET", """""", _prefix + """api/previews/$id<[^/]+>""")
    )
  
    /**
     * The literal tiles segment is fixed, so POST api/previews/a/tiles/b/3 binds dzi_id to a,
     * tile_id to b and level to the String 3.
     */
    def attachTile(dzi_id:UUID, tile_id:UUID, level:String): HandlerRef[_] = new HandlerRef(
      Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Previews]).attachTile(dzi_id, tile_id, level), HandlerDef(this, "api.Previews", "attachTile", Seq(classOf[UUID], classOf[UUID], classOf[String]), "POST", """""", _prefix + """api/previews/$dzi_id<[^/]+>/tiles/$tile_id<[^/]+>/$level<[^/]+>""")
    )
  
    /**
     * All three parameters are declared as String, so any three single segments after api/previews
     * match. For example, api/previews/d/2/f.jpg binds dzi_id_dir to d, level to 2 and filename to
     * f.jpg.
     */
    def getTile(dzi_id_dir:String, level:String, filename:String): HandlerRef[_] = new HandlerRef(
      Play.maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Previews]).getTile(dzi_id_dir, level, filename), HandlerDef(this, "api.Previews", "getTile", Seq(classOf[String], classOf[String], classOf[String]), "GET", """""", _prefix + """api/previews/$dzi_id_dir<[^/]+>/$level<[^/]+>/$filename<[^/]+>""")
    )
  
  }

}
