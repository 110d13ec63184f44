/*
 * Tests preview upload, download and removal, metadata, annotations, deep-zoom tiles and texture
 * lookup. up posts a multipart upload under key "k", guessing the content type from the file name
 * and sending the name itself as the bytes. A download body therefore echoes the name, which the
 * asserts compare against.
 */
package api

import api.TestHelpers._
import models._
import org.junit.Assert._
import org.junit.Test
import play.api.libs.json._
import play.api.test._, Helpers._
import services.Stores

class PreviewsTest {
  val r = new api.ref.ReversePreviews()
  def up(name: String, field: String = "file") =
    callRef(r.upload("k"), multipart(field, name, java.net.URLConnection.guessContentTypeFromName(name), name.getBytes))
  def id(name: String) = (json(up(name)) \ "id").as[UUID]
  def meta(p: UUID, js: JsObject) = status(callRef(r.uploadMetadata(p), jsonRequest(js)))

  @Test def files(): Unit = running(FakeApplication()) {
    val p = id("a.jpg")
    // Linking p from a collection lets the test check that removing the preview also clears it
    // from collections.
    val c = Collection(UUID.generate(), "c", "", None, previewIds = List(p))
    Stores.collections.put(c.id, c)
    val got = callRef(r.download(p))
    assertEquals((Some("image/jpeg"), "a.jpg"), (contentType(got), contentAsString(got)))
    assertTrue((json(callRef(r.list())) \\ "id").contains(JsString(p.stringify)))
    status(callRef(r.removePreview(p)))
    assertEquals((Nil, 404), (Stores.collections.get(c.id).get.previewIds, status(callRef(r.download(p)))))
    // The file must arrive in the "file" field; any other field name gives 400.
    assertEquals(400, status(up("b.jpg", "other")))
  }

  @Test def metadata(): Unit = running(FakeApplication()) {
    val p = id("m.jpg")
    // Metadata posts merge, so a and b end up side by side.
    meta(p, Json.obj("a" -> 1)); meta(p, Json.obj("b" -> 2))
    val js = json(callRef(r.getMetadata(p)))
    // iipKey carries the key given at upload.
    assertEquals((JsString("k"), Json.obj("a" -> 1, "b" -> 2)), (js \ "iipKey", js \ "metadata"))
  }

  @Test def annotations(): Unit = running(FakeApplication()) {
    val p = id("n.jpg")
    val at = Json.obj("x_coord" -> 1, "y_coord" -> 2, "z_coord" -> 3, "description" -> "old")
    status(callRef(r.attachAnnotation(p), jsonRequest(at)))
    val edited = at ++ Json.obj("description" -> "new")
    // An annotation is matched by its x, y and z coordinates; editing one with the same
    // coordinates replaces its description.
    assertEquals(200, status(callRef(r.editAnnotation(p), jsonRequest(edited))))
    assertEquals(Json.arr(edited), json(callRef(r.listAnnotations(p))))
    // With x_coord changed no annotation matches, hence 404.
    assertEquals(404, status(callRef(r.editAnnotation(p), jsonRequest(at ++ Json.obj("x_coord" -> 9)))))
    val flat = Json.obj("x_coord" -> 5, "y_coord" -> 6)
    status(callRef(r.attachAnnotation(p), jsonRequest(flat)))
    // An annotation without z_coord can still be matched and edited using the same two
    // coordinates.
    assertEquals(200, status(callRef(r.editAnnotation(p), jsonRequest(flat))))
  }

  @Test def tiles(): Unit = running(FakeApplication()) {
    val (dzi, tile) = (id("dzi.jpg"), id("0_0.jpg"))
    status(callRef(r.attachTile(dzi, tile, "0")))
    def get(path: Any) = route(FakeRequest(GET, s"/api/previews/$path")).get
    // A tile is served at <dzi>_files/<level>/<name>, and the dzi id alone serves the dzi
    // preview's own bytes.
    assertEquals(("0_0.jpg", "dzi.jpg"), (contentAsString(get(dzi + "_files/0/0_0.jpg")), contentAsString(get(dzi))))
    // Both a wrong level and a wrong tile name give 404.
    for (t <- Seq("1/0_0.jpg", "0/1_0.jpg")) assertEquals(404, status(get(dzi + "_files/" + t)))
    status(callRef(r.removePreview(tile)))
    // Removing the tile preview leaves its level "0" in the dzi's tiles map, now empty.
    assertEquals(Map("0" -> Map()), Stores.previews.get(dzi).get.tiles)
  }

  @Test def textures(): Unit = running(FakeApplication()) {
    val d = Dataset(UUID.generate(), "d", "", None)
    Stores.datasets.put(d.id, d)
    val Seq(obj, tex, txt) = Seq("o.jpg", "t.jpg", "u.txt").map(id)
    Seq(obj, tex, txt).foreach(meta(_, Json.obj("dataset_id" -> d.id)))
    // o.jpg's texture in the same dataset is t.jpg, not u.txt. The URL has an empty host because
    // the fake request carries none.
    assertEquals(Seq(JsString(s"http:///api/previews/$tex")), json(callRef(r.downloadPreview(obj, d.id))) \\ "url")
    assertEquals(404, status(callRef(r.downloadPreview(obj, UUID.generate()))))
  }
}
