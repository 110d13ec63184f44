/*
 * Covers the geostreams API: sensors, streams tied to a sensor and timestamped datapoints in a
 * stream, plus search, binning, statistics, caching and bulk removal. Fixtures are built
 * bottom-up, because a stream needs a sensor id and a datapoint needs a stream id. dp places a
 * point on the first of month m in 2020, with the value v and source src in its properties. v
 * picks every "v" number out of an answer.
 */
package api

import api.TestHelpers._
import org.junit.Assert._
import org.junit.Test
import play.api.libs.json._
import play.api.mvc.HandlerRef
import play.api.test._
import play.api.test.Helpers._

class GeostreamsTest {
  val g = new api.ref.ReverseGeostreams()
  def app(f: => Unit) = running(FakeApplication())(f)
  def get(ref: HandlerRef[_], js: JsValue = Json.obj()) = json(callRef(ref, jsonRequest(js)))
  def code(ref: HandlerRef[_], js: JsValue = Json.obj()) = status(callRef(ref, jsonRequest(js)))
  def id(js: JsValue) = (js \ "id").as[String]
  def ids(js: JsValue) = js.as[List[JsValue]].map(id)
  def v(js: JsValue) = (js \\ "v").map(_.as[Int])
  /**
   * Months are zero-padded, so t(3) is "2020-03-01T00:00:00".
   */
  def t(m: Int) = f"2020-$m%02d-01T00:00:00"
  /**
   * The latitude sits in the second slot and z in the third; binning reads z as depth.
   */
  def at(lat: Int, z: Int = 0) = Json.obj("coordinates" -> List(0, lat, z))
  def sensor(lat: Int = 0) = id(get(g.createSensor(), Json.obj("name" -> "Lake", "geometry" -> at(lat), "properties" -> Json.obj("v" -> 1))))
  def stream(s: String = sensor()) = id(get(g.createStream(), Json.obj("name" -> "Inflow", "sensor_id" -> s)))
  def dp(st: String, m: Int, v: Int, z: Int = 0, src: String = "") = id(get(g.addDatapoint(),
    Json.obj("start_time" -> t(m), "stream_id" -> st, "geometry" -> at(0, z), "properties" -> Json.obj("v" -> v, "source" -> src))))
  def find(st: String, format: String = "json", op: String = "", since: Option[String] = None, until: Option[String] = None) =
    callRef(g.searchDatapoints(op, since, until, None, Some(st), None, Nil, Nil, format, None))

  @Test def sensorsAndGeocode() = app {
    val s = sensor(40); sensor(41); val d = dp(stream(s), 1, 1)
    // Two sensors sit at latitudes 40 and 41. The geocode "40.1,0,20" with fragment "lak" finds
    // only s, and the name match ignores case against "Lake".
    assertEquals(List(s), ids(get(g.searchSensors(Some("40.1,0,20"), Some("lak")))))
    // A geocode with only two parts is rejected with 400.
    assertEquals(400, code(g.searchSensors(Some("40,0"), None)))
    assertEquals(s, id(get(g.getSensor(s))))
    val props = get(g.updateSensorMetadata(s), Json.obj("w" -> 2)).as[JsObject].fields.filter(_._1 == "properties")
    // The update merges into properties: v stays beside the new w.
    assertEquals(List("properties" -> Json.obj("v" -> 1, "w" -> 2)), props)
    assertEquals(1, ids(get(g.getSensorStreams(s))).size)
    // Deleting the sensor also removes its stream's datapoint.
    code(g.deleteSensor(s)); assertEquals(404, code(g.getDatapoint(d)))
  }

  @Test def streamsAndDatapoints() = app {
    // An unknown sensor_id is refused with 404 when creating a stream.
    assertEquals(404, code(g.createStream(), Json.obj("name" -> "x", "sensor_id" -> "none")))
    val st = stream(); val d = dp(st, 1, 1); val e = dp(st, 2, 2)
    assertTrue(ids(get(g.searchStreams(None, Some("inf")))).contains(st))
    code(g.patchStreamMetadata(st), Json.obj("v" -> 2)); assertEquals(List(2), v(get(g.getStream(st))))
    // A datapoint posted without end_time gets its start_time as end_time.
    assertEquals(t(1), (get(g.getDatapoint(d)) \ "end_time").as[String])
    // A month name and a time carrying a UTC offset are both refused with 400.
    for (bad <- Seq("May", t(1) + "-05:00")) assertEquals(400, code(g.addDatapoint(), Json.obj("start_time" -> bad, "stream_id" -> st)))
    code(g.deleteDatapoint(d)); assertEquals(404, code(g.getDatapoint(d)))
    // Deleting the stream also removes its remaining datapoint e.
    code(g.deleteStream(st)); assertEquals(404, code(g.getDatapoint(e)))
  }

  @Test def searchBoundsAveragesCsv() = app {
    // Points fall in months 2, 3, 4 and 8 with values 1, 3, 5, 7 and sources a, "b,c", empty and
    // a.
    val s = sensor(); val st = stream(s); dp(st, 2, 1, src = "a"); dp(st, 3, 3, src = "b,c"); dp(st, 4, 5); dp(st, 8, 7, src = "a")
    // Sensor s, source a, attribute v and season "spring" leave only February's point (v 1). The
    // August one is dropped, and the attribute filter strips source from the output.
    val found = get(g.searchDatapoints("", None, None, None, None, Some(s), List("a"), List("v"), "json", Some("spring")))
    assertEquals(List(1), v(found)); assertEquals(Nil, found \\ "source")
    // Averaging from March to April takes months 3 and 4: (3 + 5) / 2 = 4 with count 2, so both
    // bounds are inclusive.
    assertEquals(Json.obj("v" -> 4, "count" -> 2), json(find(st, "json", "averages", Some(t(3)), Some(t(4)))))
    val csv = contentAsString(find(st, "csv")).split("\n")
    // Rows follow time order, so csv(2) is March after the header and February. Its source "b,c"
    // is quoted because it contains a comma.
    assertEquals(("time,lat,lon,v,source", "2020-03-01T00:00:00,0.0,0.0,3,\"b,c\""), (csv(0), csv(2)))
  }

  @Test def binByMonthAndDepth() = app {
    // Three January points sit at depths 3, 4 and 12, and one February point sits at depth 0.
    val st = stream(); dp(st, 1, 1, 3); dp(st, 1, 3, 4); dp(st, 1, 5, 12); dp(st, 2, 7)
    // With 10-deep bins, depths 3 and 4 share bin 0, 12 falls in bin 10, and February forms its
    // own bin at 0, giving three bins. The first bin's v values sort to 1, 3 and their mean 2.
    val bins = get(g.binDatapoints("month", 10, true, None, None, None, Some(st), None, Nil, Nil))
    assertEquals(List("2020-01", "2020-01", "2020-02"), (bins \\ "label").map(_.as[String]))
    assertEquals(List(0, 10, 0), (bins \\ "depth").map(_.as[Int]))
    assertEquals(List(1, 2, 3), v(bins(0)).sorted)
    // With 0.1-deep bins no two depths share a bin, so each keeps its own depth.
    val fine = get(g.binDatapoints("month", 0.1, false, None, None, None, Some(st), None, Nil, Nil))
    assertEquals(List(3.0, 4.0, 12.0, 0.0), (fine \\ "depth").map(_.as[Double]))
    // "week" is not an accepted period and gives 400.
    assertEquals(400, code(g.binDatapoints("week", 10, false, None, None, None, None, None, Nil, Nil)))
  }

  @Test def statistics() = app {
    val s = sensor(); val st = stream(s); dp(st, 1, 1); dp(stream(s), 2, 2)
    // Statistics stay empty until one of the update calls computes them.
    assertEquals(Json.obj(), get(g.getSensorStatistics(s)))
    assertEquals(1, (get(g.updateStatisticsStream(st)) \ "count").as[Int])
    // The sensor count covers datapoints in both of its streams.
    assertEquals(2, (get(g.updateStatisticsSensor(s)) \ "count").as[Int])
    dp(st, 3, 3); code(g.updateStatisticsStreamSensor())
    assertEquals(3, (get(g.getSensorStatistics(s)) \ "count").as[Int])
  }

  @Test def staleCacheUntilInvalidated() = app {
    // The cache is cleared, one search stores the single point, and then a second point is added
    // that the stored entry does not hold.
    val st = stream(); dp(st, 1, 1); code(g.cacheInvalidateAction(None, None)); json(find(st)); dp(st, 2, 2)
    val cached = get(g.cacheFetchAction(ids(get(g.cacheListAction()))(0)))
    // Both the cached entry and a fresh search still show only v 1.
    assertEquals(List(List(1), List(1)), List(cached, json(find(st))).map(v))
    // Invalidating by stream removes the one cached entry, so the next search sees both points.
    assertEquals(1, (get(g.cacheInvalidateAction(None, Some(st))) \ "removed").as[Int])
    assertEquals(List(1, 2), v(json(find(st))))
  }

  @Test def configCountsAndDeleteAll() = app {
    assertEquals("Geostreams", (get(g.getConfig()) \ "name").as[String])
    dp(stream(), 1, 1); code(g.deleteAll())
    // deleteAll leaves zero sensors, streams and datapoints.
    assertEquals(Json.obj("sensors" -> 0, "streams" -> 0, "datapoints" -> 0), get(g.counts()))
  }

  @Test def literalRoutesBeforeIds() = app {
    // These literal paths answer 200 to GET, so they are matched before routes that take an id in
    // that position.
    for (p <- List("sensors/update", "cache/invalidate")) assertEquals(200, status(route(FakeRequest(GET, "/api/geostreams/" + p)).get))
  }
}
