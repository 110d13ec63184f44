/*
 * Keeps sensors, streams and datapoints as JSON objects under string ids from nextId. They are
 * linked only by their sensor_id and stream_id fields. Datapoint searches go through filtered,
 * which checks every query parameter before scanning. searchDatapoints caches each rendered answer
 * under a name-based UUID of its parameters, and the answer stays until cacheInvalidateAction or
 * deleteAll drops it. Statistics are computed when asked for and stored back on the stream or
 * sensor document. Deleting a sensor drops its streams, and dropping a stream drops its
 * datapoints.
 */
package api

import com.typesafe.config.ConfigRenderOptions
import java.util.{ Date, UUID }
import models.Time
import play.api.Play.current
import play.api.libs.json._
import play.api.mvc._
import services.Store
import services.Stores.{ datapoints, nextId, sensors, streams }
import scala.util.Try

/** Sensors, their streams, and the streams' datapoints: JSON documents under string ids. */
object Geostreams extends ApiController {

  /** A searchDatapoints answer, under an id made from its parameters. */
  case class Cached(id: String, sensor_id: Option[String], stream_id: Option[String], created: String, body: String, csv: Boolean)
  /**
   * Holds rendered searchDatapoints answers, each under its own Cached id.
   */
  val cache = new Store[String, Cached]

  /**
   * A missing field reads as the empty string, so a document without the field matches no real id.
   */
  private def str(doc: JsValue, name: String) = (doc \ name).asOpt[String].getOrElse("")
  private def props(doc: JsValue) = (doc \ "properties").asOpt[JsObject].getOrElse(Json.obj())
  /** The geometry's [lon, lat, z]. */
  private def coords(doc: JsValue) = (doc \ "geometry" \ "coordinates").asOpt[List[Double]].getOrElse(Nil)
  /**
   * Streams are found by scanning for their sensor_id field; sensors hold no list of streams.
   */
  private def ofSensor(id: String) = streams.values.filter(str(_, "sensor_id") == id)
  private def ofStream(id: String) = datapoints.values.filter(str(_, "stream_id") == id)

  /** Stores the document under a new id, and answers {id}. */
  private def add(store: Store[String, JsObject], doc: JsValue): Result = {
    val id = nextId()
    // Later fields win: properties defaults to empty, the body overrides it, and the generated id
    // overrides any id in the body.
    store.put(id, Json.obj("properties" -> Json.obj()) ++ doc.as[JsObject] ++ Json.obj("id" -> id))
    Ok(Json.obj("id" -> id))
  }

  /** Merges the body into the document's properties, and answers the document. */
  private def merge(store: Store[String, JsObject], id: String) = Action(parse.json) { request =>
    // Only properties are merged: a key in the body replaces that key, and other properties stay.
    // The answer is the updated document, or 404.
    jsonObject(request.body, "metadata")(more => found(store.update(id)(doc => doc ++ Json.obj("properties" -> (props(doc) ++ more))))(json(_)))
  }

  /** The filter of a geocode lat,lon,radiusKm by great-circle distance; None when it is malformed. */
  private def within(geocode: Option[String]): Option[JsValue => Boolean] = Try(geocode.map(_.split(",").map(_.toDouble))).toOption.collect {
    // With no geocode, every document passes.
    case None => _ => true
    // Exactly three numbers are needed. Another count, or a part that is not a number, gives None,
    // and the caller answers 400.
    case Some(Array(lat, lon, km)) => doc => coords(doc) match {
      // Coordinates are [lon, lat, ...], so x is the longitude and y the latitude; a document with
      // fewer than two coordinates never passes.
      case x :: y :: _ =>
        import math._
        // This is the haversine term for the two points.
        val a = pow(sin(toRadians(y - lat) / 2), 2) + cos(toRadians(lat)) * cos(toRadians(y)) * pow(sin(toRadians(x - lon) / 2), 2)
        // The distance is 2 × 6371 × asin(√a), taken in kilometres and compared with the radius.
        2 * 6371 * asin(sqrt(a)) <= km
      case _ => false
    }
  }
  private val badGeocode = badRequest("geocode must be lat,lon,radiusKm")

  /** The documents within geocode whose name holds name, ignoring case. */
  private def search(store: Store[String, JsObject], geocode: Option[String], name: Option[String]) =
    within(geocode).map(near => json(store.values.filter(doc => near(doc) &&
      name.forall(n => str(doc, "name").toLowerCase.contains(n.toLowerCase))))).getOrElse(badGeocode)

  def createSensor() = Action(parse.json) { request =>
    // A name and a geometry object are both required, and then the whole body is stored.
    field[String](request.body, "name") { _ => field[JsObject](request.body, "geometry") { _ => add(sensors, request.body) } }
  }

  def getSensor(id: String) = Action { found(sensors.get(id))(json(_)) }

  def searchSensors(geocode: Option[String], sensor_name: Option[String]) = Action { search(sensors, geocode, sensor_name) }

  def updateSensorMetadata(id: String) = merge(sensors, id)

  /**
   * The sensor is removed first, then each of its streams together with their datapoints.
   */
  def deleteSensor(id: String) = Action { found(sensors.remove(id)) { _ => ofSensor(id).foreach(s => dropStream(str(s, "id"))); success } }

  def getSensorStreams(id: String) = Action { found(sensors.get(id))(_ => json(ofSensor(id))) }

  def createStream() = Action(parse.json) { request =>
    // The named sensor must exist, or the answer is 404 and nothing is stored.
    field[String](request.body, "name") { _ => field[String](request.body, "sensor_id")(s => found(sensors.get(s))(_ => add(streams, request.body))) }
  }

  def getStream(id: String) = Action { found(streams.get(id))(json(_)) }

  def searchStreams(geocode: Option[String], stream_name: Option[String]) = Action { search(streams, geocode, stream_name) }

  def patchStreamMetadata(id: String) = merge(streams, id)

  /**
   * Gives None when the stream is absent, and then no datapoints are touched.
   */
  private def dropStream(id: String) = streams.remove(id).map(_ => ofStream(id).foreach(d => datapoints.remove(str(d, "id"))))

  def deleteStream(id: String) = Action { found(dropStream(id))(_ => success) }

  /** Stores the datapoint with ISO times and the sensor of its stream. */
  def addDatapoint() = Action(parse.json) { request =>
    val body = request.body
    field[String](body, "start_time") { start => field[String](body, "stream_id")(id => found(streams.get(id)) { s =>
      (Time.parse(start), Time.parse((body \ "end_time").asOpt[String].getOrElse(start))) match {
        // Both times are stored in Time.format's shape, and the stream's sensor_id overrides any
        // sensor_id in the body.
        case (Some(from), Some(to)) => add(datapoints, body.as[JsObject] ++
          Json.obj("start_time" -> Time.format(from), "end_time" -> Time.format(to), "sensor_id" -> str(s, "sensor_id")))
        case _ => badRequest("start_time and end_time must be yyyy-MM-ddTHH:mm:ss")
      }
    }) }
  }

  def getDatapoint(id: String) = Action { found(datapoints.get(id))(json(_)) }

  def deleteDatapoint(id: String) = Action { found(datapoints.remove(id))(_ => success) }

  /** The datapoints that pass every filter, by start_time, or a 400 answer. */
  private def filtered(since: Option[String], until: Option[String], geocode: Option[String], stream_id: Option[String], sensor_id: Option[String],
      sources: List[String], attributes: List[String], semi: Option[String]): Either[Result, List[JsObject]] = {
    // Each bound is reformatted the way addDatapoint stores start_time, so the string comparisons
    // below compare like with like. A bound that does not parse becomes Some(None) and answers
    // 400.
    val List(from, to) = List(since, until).map(_.map(t => Time.parse(t).map(Time.format)))
    // No semi means no month filter; an unknown name becomes Some(None) and answers 400.
    val months = semi.map(Map("spring" -> (1 to 6), "fall" -> (7 to 12)).get)
    if (from.exists(_.isEmpty) || to.exists(_.isEmpty)) Left(badRequest("since and until must be yyyy-MM-ddTHH:mm:ss"))
    else if (months.exists(_.isEmpty)) Left(badRequest("semi must be spring or fall"))
    else within(geocode).toRight(badGeocode).right.map { near =>
      datapoints.values.filter { d =>
        val start = str(d, "start_time")
        // Characters 5 to 7 of start_time are the month, so spring keeps months 1 to 6.
        from.flatten.forall(_ <= start) && to.flatten.forall(start <= _) && near(d) &&
          stream_id.forall(str(d, "stream_id") == _) && sensor_id.forall(str(d, "sensor_id") == _) &&
          (sources.isEmpty || sources.contains(str(props(d), "source"))) && months.flatten.forall(_.contains(start.substring(5, 7).toInt))
      }.map(d => if (attributes.isEmpty) d else d ++ Json.obj("properties" -> JsObject(props(d).fields.filter(f => attributes.contains(f._1)))))
        .filter(d => attributes.isEmpty || props(d).fields.nonEmpty).sortBy(str(_, "start_time"))
    }
  }

  /** The mean of each numeric property. */
  private def means(points: List[JsObject]) = JsObject(points.flatMap(props(_).fields.collect { case (k, JsNumber(n)) => k -> n })
    .groupBy(_._1).toList.sortBy(_._1).map { case (k, ns) => k -> JsNumber(ns.map(_._2).sum / ns.size) })

  /** The rows as CSV: time, lat, lon, and then each property key. A cell with a comma, quote or line break is quoted. */
  private def csv(rows: List[JsObject]) = {
    // The property columns are every key that any row has, in first-seen order.
    val keys = rows.flatMap(props(_).fields.map(_._1)).distinct
    // Example: a"b becomes "a""b", with the inner quote doubled and the cell quoted.
    def quoted(s: String) = if (s.exists(",\"\r\n".contains(_))) "\"" + s.replace("\"", "\"\"") + "\"" else s
    // A value that is not a string is written as its JSON text; a missing value becomes an empty
    // cell.
    def cell(v: Option[Any]) = v.map { case JsString(s) => quoted(s); case other => other.toString }.getOrElse("")
    (("time" :: "lat" :: "lon" :: keys.map(quoted)) :: rows.map { d =>
      // Latitude is read from index 1 and longitude from index 0.
      str(d, "start_time") :: cell(coords(d).lift(1)) :: cell(coords(d).headOption) :: keys.map(k => cell(props(d).value.get(k)))
    }).map(_.mkString(",")).mkString("", "\n", "\n")
  }

  private def answer(c: Cached) = Ok(c.body).as(if (c.csv) "text/csv" else JSON)

  def searchDatapoints(operator: String, since: Option[String], until: Option[String], geocode: Option[String], stream_id: Option[String], sensor_id: Option[String], sources: List[String], attributes: List[String], format: String, semi: Option[String]) = Action {
    // The same parameters always give the same id, so a repeat request is answered from the cache,
    // even when datapoints have changed since.
    val id = UUID.nameUUIDFromBytes(List(operator, since, until, geocode, stream_id, sensor_id, sources, attributes, format, semi)
      .mkString("|").getBytes("UTF-8")).toString
    cache.get(id).map(answer).getOrElse {
      // Parameters are checked only on a cache miss, so a 400 answer is never cached.
      if (!Set("", "averages")(operator) || !Set("json", "csv")(format)) badRequest("operator must be empty or averages, and format json or csv")
      else filtered(since, until, geocode, stream_id, sensor_id, sources, attributes, semi).fold(identity, { points =>
        val averages = means(points) ++ Json.obj("count" -> points.size)
        // In CSV, averages form a single row whose time, lat and lon cells are empty.
        val body = if (format == "csv") csv(if (operator == "") points else List(Json.obj("properties" -> averages)))
          else Json.stringify(if (operator == "") Json.toJson(points) else averages)
        // put gives back the stored value, so the same Cached is both saved and answered.
        answer(cache.put(id, Cached(id, sensor_id, stream_id, Time.format(new Date), body, format == "csv")))
      })
    }
  }

  def binDatapoints(time: String, depth: Double, raw: Boolean, since: Option[String], until: Option[String], geocode: Option[String], stream_id: Option[String], sensor_id: Option[String], sources: List[String], attributes: List[String]) = Action {
    // cut is the length of the start_time prefix kept as the label; month keeps yyyy-MM, for
    // example.
    val cut = Map("year" -> 4, "month" -> 7, "day" -> 10, "hour" -> 13).get(time)
    if (cut.isEmpty || depth <= 0) badRequest("time must be year, month, day or hour, and depth above 0")
    else filtered(since, until, geocode, stream_id, sensor_id, sources, attributes, None).fold(identity, { points =>
      // Depth z is floored to a multiple of depth, and a missing z counts as 0. Example: z 12.5
      // with depth 5 goes into bin 10.0.
      json(points.groupBy(d => (str(d, "start_time").take(cut.get), ((BigDecimal(coords(d).lift(2).getOrElse(0.0)) / depth).setScale(0, BigDecimal.RoundingMode.FLOOR) * depth).toDouble))
        .toList.sortBy(_._1).map { case ((label, z), bin) =>
          Json.obj("label" -> label, "depth" -> z, "count" -> bin.size, "averages" -> means(bin)) ++
            (if (raw) Json.obj("datapoints" -> bin) else Json.obj())
        })
    })
  }

  /** Stores the datapoints' statistics on the document, and gives the document. */
  private def statistics(store: Store[String, JsObject], id: String, points: List[JsObject]) = store.update(id)(_ ++ Json.obj("statistics" -> Json.obj(
    "min_start_time" -> points.map(str(_, "start_time")).sorted.headOption,
    "max_end_time" -> points.map(str(_, "end_time")).sorted.lastOption,
    "count" -> points.size,
    "parameters" -> points.flatMap(props(_).fields.map(_._1)).distinct.sorted)))

  /** Updates the statistics of the sensor's streams and of the sensor. */
  private def sensorStatistics(id: String) = {
    // Each stream's statistics come from its own datapoints. The sensor's statistics come from
    // datapoints whose sensor_id names it.
    ofSensor(id).foreach(s => statistics(streams, str(s, "id"), ofStream(str(s, "id"))))
    statistics(sensors, id, datapoints.values.filter(str(_, "sensor_id") == id))
  }

  /**
   * Stores fresh statistics on the stream and answers them, or 404 when the stream is missing.
   */
  def updateStatisticsStream(id: String) = Action { found(statistics(streams, id, ofStream(id)))(s => Ok(s \ "statistics")) }

  def updateStatisticsSensor(id: String) = Action { found(sensorStatistics(id))(s => Ok(s \ "statistics")) }

  /**
   * Recomputes the statistics of every sensor and of all of their streams.
   */
  def updateStatisticsStreamSensor() = Action { sensors.values.foreach(s => sensorStatistics(str(s, "id"))); success }

  /**
   * A sensor whose statistics were never computed answers {}.
   */
  def getSensorStatistics(id: String) = Action { found(sensors.get(id))(s => Ok((s \ "statistics").asOpt[JsObject].getOrElse(Json.obj()))) }

  def cacheListAction() = Action {
    // Entries are ordered by their created text.
    json(cache.values.sortBy(_.created).map(c => Json.obj("id" -> c.id, "sensor_id" -> c.sensor_id, "stream_id" -> c.stream_id, "created" -> c.created)))
  }

  def cacheFetchAction(id: String) = Action { found(cache.get(id))(answer) }

  /** Drops the answers whose search named the sensor or the stream, or all when neither is given. */
  def cacheInvalidateAction(sensor_id: Option[String], stream_id: Option[String]) = Action {
    // Example: with only stream_id given, every answer whose search named that stream is dropped;
    // with neither given, the whole cache is dropped.
    val gone = cache.values.filter(c => sensor_id.isEmpty && stream_id.isEmpty ||
      sensor_id.exists(c.sensor_id.contains) || stream_id.exists(c.stream_id.contains))
    gone.foreach(c => cache.remove(c.id))
    Ok(Json.obj("status" -> "success", "removed" -> gone.size))
  }

  def getConfig() = Action {
    // Renders the geostream section of the configuration as concise JSON.
    json(current.configuration.getConfig("geostream").map(c => Json.parse(c.underlying.root.render(ConfigRenderOptions.concise()))))
  }

  def counts() = Action { Ok(Json.obj("sensors" -> sensors.values.size, "streams" -> streams.values.size, "datapoints" -> datapoints.values.size)) }

  /**
   * The cache is cleared as well, so no answer drawn from the deleted data remains.
   */
  def deleteAll() = Action { List(sensors, streams, datapoints, cache).foreach(_.clear()); success }
}
