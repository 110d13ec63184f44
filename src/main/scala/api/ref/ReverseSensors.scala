/*
 * Builds handler references for the sensors API and calls actions directly on the api.Sensors
 * object, with no controller lookup. Verbs split shared paths: api/sensors takes POST to add and
 * GET to list, and api/sensors/{id} takes GET and DELETE.
 */
package api.ref {
  class ReverseSensors {
  
    def add(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      api.Sensors.add(), HandlerDef(this, "api.Sensors", "add", Seq(), "POST", """""", _root_.unnamed.Routes.prefix + """api/sensors"""))
        
  
    /**
     * This HandlerDef's comments field carries the section banner text, while every other route
     * here has an empty one.
     */
    def list(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      api.Sensors.list(), HandlerDef(this, "api.Sensors", "list", Seq(), "GET", """ ----------------------------------------------------------------------
 SENSORS ENDPOINT
 ----------------------------------------------------------------------""", _root_.unnamed.Routes.prefix + """api/sensors"""))
        
  
    /**
     * The id is a String, not a UUID, and must contain no slash to match its segment.
     */
    def delete(id:String): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      api.Sensors.delete(id), HandlerDef(this, "api.Sensors", "delete", Seq(classOf[String]), "DELETE", """""", _root_.unnamed.Routes.prefix + """api/sensors/$id<[^/]+>"""))
        
  
    def search(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      api.Sensors.search(), HandlerDef(this, "api.Sensors", "search", Seq(), "GET", """""", _root_.unnamed.Routes.prefix + """api/sensors/search"""))
        
  
    def get(id:String): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      api.Sensors.get(id), HandlerDef(this, "api.Sensors", "get", Seq(classOf[String]), "GET", """""", _root_.unnamed.Routes.prefix + """api/sensors/$id<[^/]+>"""))
        
  
  }


}
