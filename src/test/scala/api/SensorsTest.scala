/*
 * Checks sensor add, get, list and delete, and that add refuses a document without a name. Search
 * by query string keeps only sensors matching every parameter.
 */
package api

import api.TestHelpers._
import org.junit.Assert._
import org.junit.Test
import play.api.libs.json._
import play.api.test._
import play.api.test.Helpers._

class SensorsTest {
  val ref = new api.ref.ReverseSensors()
  def add(doc: JsObject) = (json(callRef(ref.add(), jsonRequest(doc))) \ "id").as[String]

  @Test def addGetListDelete(): Unit = running(FakeApplication()) {
    val id = add(Json.obj("name" -> "gauge", "type" -> "river"))
    assertEquals("gauge", (json(callRef(ref.get(id))) \ "name").as[String])
    assertTrue(json(callRef(ref.list())).as[Seq[JsObject]].exists(d => (d \ "id").as[String] == id))
    assertEquals(200, status(callRef(ref.delete(id))))
    assertEquals(404, status(callRef(ref.get(id))))
    assertEquals(400, status(callRef(ref.add(), jsonRequest(Json.obj("type" -> "river")))))
  }

  @Test def searchMatchesEveryQueryField(): Unit = running(FakeApplication()) {
    val kept = add(Json.obj("name" -> "s1", "site" -> "north-7", "depth" -> 3))
    add(Json.obj("name" -> "s2", "site" -> "north-7", "depth" -> 4))
    // Both sensors share the site, and the depth given as text still matches the numeric 3 while
    // excluding 4.
    val found = json(route(FakeRequest(GET, "/api/sensors/search?site=north-7&depth=3")).get).as[Seq[JsObject]]
    assertEquals(Seq(kept), found.map(d => (d \ "id").as[String]))
  }
}
