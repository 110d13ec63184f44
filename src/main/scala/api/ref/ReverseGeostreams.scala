/*
 * Builds reverse-route handler references for the Geostreams API, each tying one api.Geostreams
 * action to a HandlerDef. A HandlerDef records the controller and method names, the erased
 * parameter classes, the HTTP verb, a route comment and a path pattern. Every pattern starts with
 * Routes.prefix, so the shared prefix is set in one place. Each method is independent: there is no
 * shared state and no order in which they must be called.
 */
package api.ref {
  import unnamed.Routes


  // Reverse routes that hand out handler references to the api.Geostreams actions
  class ReverseGeostreams {
    /**
     * The $id<[^/]+> segment matches one or more characters other than a slash, so an id
     * containing a slash cannot be placed in this path. If Routes.prefix is "/", the pattern
     * matches "/api/geostreams/streams/abc" with id "abc".
     */
    def getStream(id:String): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      api.Geostreams.getStream(id), HandlerDef(this, "api.Geostreams", "getStream", Seq(classOf[String]), "GET", """""", Routes.prefix + """api/geostreams/streams/$id<[^/]+>"""))
                  
    /**
     * Only time and depth appear in the path pattern, so the other eight arguments are not path
     * segments. The Seq of classOf values must follow the parameter order exactly. The Option and
     * List entries erase to plain Option and List, so the element type is not recorded.
     */
    def binDatapoints(time:String, depth:Double, raw:Boolean, since:Option[String], until:Option[String], geocode:Option[String], stream_id:Option[String], sensor_id:Option[String], sources:List[String], attributes:List[String]): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      api.Geostreams.binDatapoints(time, depth, raw, since, until, geocode, stream_id, sensor_id, sources, attributes), HandlerDef(this, "api.Geostreams", "binDatapoints", Seq(classOf[String], classOf[Double], classOf[Boolean], classOf[Option[String]], classOf[Option[String]], classOf[Option[String]], classOf[Option[String]], classOf[Option[String]], classOf[List[String]], classOf[List[String]]), "GET", """""", Routes.prefix + """api/geostreams/datapoints/bin/$time<[^/]+>/$depth<[^/]+>"""))
                  
    /**
     * The literal path "sensors/update" is a single segment after "sensors/", so it also fits
     * getSensor's "sensors/$id<[^/]+>" pattern; Play's first-match rule in the routes decides
     * which handler serves it.
     */
    def updateStatisticsStreamSensor(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      api.Geostreams.updateStatisticsStreamSensor(), HandlerDef(this, "api.Geostreams", "updateStatisticsStreamSensor", Seq(), "GET", """""", Routes.prefix + """api/geostreams/sensors/update"""))
                  
    /**
     * An empty Seq() marks an action with no parameters, as in every zero-argument method here.
     */
    def cacheListAction(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      api.Geostreams.cacheListAction(), HandlerDef(this, "api.Geostreams", "cacheListAction", Seq(), "GET", """""", Routes.prefix + """api/geostreams/cache"""))
                  
    /**
     * Shares the "api/geostreams/sensors" path with createSensor; the two differ only by verb, GET
     * here and POST there.
     */
    def searchSensors(geocode:Option[String], sensor_name:Option[String]): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      api.Geostreams.searchSensors(geocode, sensor_name), HandlerDef(this, "api.Geostreams", "searchSensors", Seq(classOf[Option[String]], classOf[Option[String]]), "GET", """""", Routes.prefix + """api/geostreams/sensors"""))
                  
    def getSensorStreams(id:String): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      api.Geostreams.getSensorStreams(id), HandlerDef(this, "api.Geostreams", "getSensorStreams", Seq(classOf[String]), "GET", """""", Routes.prefix + """api/geostreams/sensors/$id<[^/]+>/streams"""))
                  
    /**
     * Adds a fixed "stats" segment after the id, so the pattern needs two segments after
     * "sensors/".
     */
    def getSensorStatistics(id:String): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      api.Geostreams.getSensorStatistics(id), HandlerDef(this, "api.Geostreams", "getSensorStatistics", Seq(classOf[String]), "GET", """""", Routes.prefix + """api/geostreams/sensors/$id<[^/]+>/stats"""))
                  
    /**
     * Same path as searchStreams but with POST, so the verb alone separates creating from
     * searching.
     */
    def createStream(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      api.Geostreams.createStream(), HandlerDef(this, "api.Geostreams", "createStream", Seq(), "POST", """""", Routes.prefix + """api/geostreams/streams"""))
                  
    /**
     * "cache/invalidate" also fits this "cache/$id<[^/]+>" pattern with id "invalidate", so the
     * routes' order decides between this action and cacheInvalidateAction.
     */
    def cacheFetchAction(id:String): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      api.Geostreams.cacheFetchAction(id), HandlerDef(this, "api.Geostreams", "cacheFetchAction", Seq(classOf[String]), "GET", """""", Routes.prefix + """api/geostreams/cache/$id<[^/]+>"""))
                  
    /**
     * Ten parameters with none in the path, and the Seq lists ten classes in the same order. The
     * path equals addDatapoint's and differs only by GET versus POST.
     */
    def searchDatapoints(operator:String, since:Option[String], until:Option[String], geocode:Option[String], stream_id:Option[String], sensor_id:Option[String], sources:List[String], attributes:List[String], format:String, semi:Option[String]): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      api.Geostreams.searchDatapoints(operator, since, until, geocode, stream_id, sensor_id, sources, attributes, format, semi), HandlerDef(this, "api.Geostreams", "searchDatapoints", Seq(classOf[String], classOf[Option[String]], classOf[Option[String]], classOf[Option[String]], classOf[Option[String]], classOf[Option[String]], classOf[List[String]], classOf[List[String]], classOf[String], classOf[Option[String]]), "GET", """""", Routes.prefix + """api/geostreams/datapoints"""))
                  
    def getConfig(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      api.Geostreams.getConfig(), HandlerDef(this, "api.Geostreams", "getConfig", Seq(), "GET", """""", Routes.prefix + """api/geostreams/config"""))
                  
    def counts(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      api.Geostreams.counts(), HandlerDef(this, "api.Geostreams", "counts", Seq(), "GET", """""", Routes.prefix + """api/geostreams/counts"""))
                  
    /**
     * Uses PUT on the same pattern as getStream (GET) and deleteStream (DELETE); the verb picks
     * the action.
     */
    def patchStreamMetadata(id:String): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      api.Geostreams.patchStreamMetadata(id), HandlerDef(this, "api.Geostreams", "patchStreamMetadata", Seq(classOf[String]), "PUT", """""", Routes.prefix + """api/geostreams/streams/$id<[^/]+>"""))
                  
    def createSensor(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      api.Geostreams.createSensor(), HandlerDef(this, "api.Geostreams", "createSensor", Seq(), "POST", """""", Routes.prefix + """api/geostreams/sensors"""))
                  
    def updateStatisticsSensor(id:String): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      api.Geostreams.updateStatisticsSensor(id), HandlerDef(this, "api.Geostreams", "updateStatisticsSensor", Seq(classOf[String]), "GET", """""", Routes.prefix + """api/geostreams/sensors/$id<[^/]+>/update"""))
                  
    /**
     * A DELETE with no id, on the fixed "dropall" segment rather than on a collection path.
     */
    def deleteAll(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      api.Geostreams.deleteAll(), HandlerDef(this, "api.Geostreams", "deleteAll", Seq(), "DELETE", """""", Routes.prefix + """api/geostreams/dropall"""))
                  
    def searchStreams(geocode:Option[String], stream_name:Option[String]): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      api.Geostreams.searchStreams(geocode, stream_name), HandlerDef(this, "api.Geostreams", "searchStreams", Seq(classOf[Option[String]], classOf[Option[String]]), "GET", """""", Routes.prefix + """api/geostreams/streams"""))
                  
    /**
     * DELETE on the datapoint pattern shared with getDatapoint's GET.
     */
    def deleteDatapoint(id:String): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      api.Geostreams.deleteDatapoint(id), HandlerDef(this, "api.Geostreams", "deleteDatapoint", Seq(classOf[String]), "DELETE", """""", Routes.prefix + """api/geostreams/datapoints/$id<[^/]+>"""))
                  
    def getSensor(id:String): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      api.Geostreams.getSensor(id), HandlerDef(this, "api.Geostreams", "getSensor", Seq(classOf[String]), "GET", """""", Routes.prefix + """api/geostreams/sensors/$id<[^/]+>"""))
                  
    def deleteSensor(id:String): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      api.Geostreams.deleteSensor(id), HandlerDef(this, "api.Geostreams", "deleteSensor", Seq(classOf[String]), "DELETE", """""", Routes.prefix + """api/geostreams/sensors/$id<[^/]+>"""))
                  
    def deleteStream(id:String): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      api.Geostreams.deleteStream(id), HandlerDef(this, "api.Geostreams", "deleteStream", Seq(classOf[String]), "DELETE", """""", Routes.prefix + """api/geostreams/streams/$id<[^/]+>"""))
                  
    /**
     * PUT on the sensor pattern that getSensor (GET) and deleteSensor (DELETE) also use.
     */
    def updateSensorMetadata(id:String): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      api.Geostreams.updateSensorMetadata(id), HandlerDef(this, "api.Geostreams", "updateSensorMetadata", Seq(classOf[String]), "PUT", """""", Routes.prefix + """api/geostreams/sensors/$id<[^/]+>"""))
                  
    /**
     * The sensor_id and stream_id Options are not part of the path, which is fixed. The action is
     * reached with GET, even though it invalidates cached data.
     */
    def cacheInvalidateAction(sensor_id:Option[String], stream_id:Option[String]): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      api.Geostreams.cacheInvalidateAction(sensor_id, stream_id), HandlerDef(this, "api.Geostreams", "cacheInvalidateAction", Seq(classOf[Option[String]], classOf[Option[String]]), "GET", """""", Routes.prefix + """api/geostreams/cache/invalidate"""))
                  
    /**
     * This is the only HandlerDef here whose comment string is not empty. It carries the
     * multi-line section header verbatim, including its line breaks.
     */
    def addDatapoint(): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      api.Geostreams.addDatapoint(), HandlerDef(this, "api.Geostreams", "addDatapoint", Seq(), "POST", """ ----------------------------------------------------------------------
 GEOSTREAMS ENDPOINT
 ----------------------------------------------------------------------""", Routes.prefix + """api/geostreams/datapoints"""))
                  
    /**
     * A fixed "update" segment follows the stream id, so this pattern and getStream's differ in
     * segment count and cannot match the same path.
     */
    def updateStatisticsStream(id:String): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      api.Geostreams.updateStatisticsStream(id), HandlerDef(this, "api.Geostreams", "updateStatisticsStream", Seq(classOf[String]), "GET", """""", Routes.prefix + """api/geostreams/streams/$id<[^/]+>/update"""))
                  
    /**
     * GET on the same pattern that deleteDatapoint serves with DELETE.
     */
    def getDatapoint(id:String): play.api.mvc.HandlerRef[_] = new play.api.mvc.HandlerRef(
      api.Geostreams.getDatapoint(id), HandlerDef(this, "api.Geostreams", "getDatapoint", Seq(classOf[String]), "GET", """""", Routes.prefix + """api/geostreams/datapoints/$id<[^/]+>"""))
                  
  
  }
                          
}
