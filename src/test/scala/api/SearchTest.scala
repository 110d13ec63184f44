/*
 * Tests full-text search, renaming with reindex, SPARQL queries and distance search over preview
 * descriptors. word makes a random token, so hits can only come from this test's records. ds
 * stores and indexes a dataset in one step.
 */
package api

import api.TestHelpers._
import models._
import org.junit.Assert._
import org.junit.Test
import play.api.libs.json._
import play.api.test._, Helpers._
import services.{ RdfStore, SearchIndex, Stores }

class SearchTest {
  val r = new api.ref.ReverseSearch()
  def word = "w" + UUID.generate().stringify.take(8)
  def ds(name: String) = { val d = Dataset(UUID.generate(), name, "", None); Stores.datasets.put(d.id, d); SearchIndex.putDataset(d); d }

  @Test def search(): Unit = running(FakeApplication()) {
    val w = word
    val (d, c, f) = (ds(w), Collection(UUID.generate(), "", w, None), File(UUID.generate(), w, "", Array()))
    Stores.collections.put(c.id, c); Stores.files.put(f.id, f); SearchIndex.putCollection(c); SearchIndex.putFile(f)
    val js = json(callRef(r.search(w)))
    // The dataset matches on its name, the collection on its description and the file on its
    // filename, and each is listed under its own key.
    assertEquals(Seq(d.id, c.id, f.id).map(Json.toJson(_)), Seq("datasets", "collections", "files").flatMap(js \ _ \\ "id"))
  }

  @Test def renamedUntilReindex(): Unit = running(FakeApplication()) {
    val (old, now, ds) = (word, word, new api.ref.ReverseDatasets())
    val id = (json(callRef(ds.createEmptyDataset(), jsonRequest(Json.obj("name" -> old)))) \ "id").as[UUID]
    status(callRef(ds.updateName(id), jsonRequest(Json.obj("name" -> now))))
    def hits(w: String) = json(callRef(r.search(w))) \ "datasets" \\ "name"
    // The rename updates the store but not the index. The old name still finds the dataset, now
    // showing the new name, while the new name finds nothing.
    assertEquals((Seq(JsString(now)), Nil), (hits(old), hits(now)))
    status(callRef(ds.reindex(id, false)))
    // After reindex the old name no longer matches and the new one does.
    assertEquals((Nil, Seq(JsString(now))), (hits(old), hits(now)))
  }

  @Test def sparql(): Unit = running(FakeApplication()) {
    val s = "http://x/" + word
    RdfStore.add(s, "http://purl.org/dc/terms/title", "t")
    val (q, post) = (s"SELECT ?o WHERE { <$s> ?p ?o }", FakeRequest(POST, "/"))
    val got = callRef(r.querySPARQL(), post.withFormUrlEncodedBody("query" -> q))
    // A form field named query returns SPARQL JSON results holding the literal t.
    assertEquals((Some("application/sparql-results+json"), Seq(JsString("t"))), (contentType(got), json(got) \\ "value"))
    def text(q: String) = callRef(r.querySPARQL(), post.withTextBody(q))
    // The query may also be the raw text body. Malformed SPARQL, and a search string that fails to
    // parse, each give 400.
    assertEquals((Seq(JsString("t")), 400, 400), (json(text(q)) \\ "value", status(text("SELECT ?")), status(callRef(r.search("a:(")))))
  }

  @Test def multimedia(): Unit = running(FakeApplication()) {
    val Seq(a, b, c, e) = Seq.fill(4)(UUID.generate())
    // Relative to a at (0,0), b at (3,0) lies 3 away and c at (2,2) lies √8 ≈ 2.83 away; e's
    // descriptor has one element.
    for ((s, d) <- Seq(a -> Seq(0, 0), b -> Seq(3, 0), c -> Seq(2, 2), e -> Seq(1))) {
      val p = Preview(UUID.generate(), "", "", Array(), "", Json.obj("section_id" -> s, "descriptor" -> d))
      Stores.previews.put(p.id, p)
    }
    val got = json(callRef(r.searchMultimediaIndex(a))).as[Seq[JsObject]].map(o => ((o \ "section_id").as[UUID], (o \ "distance").as[Double]))
    // The results come nearest first, so c precedes b; e, whose descriptor length differs, is not
    // returned.
    assertEquals(Seq(c -> math.sqrt(8), b -> 3.0), got.filter(g => Set(b, c, e)(g._1)))
    // An unknown section id gives 404.
    assertEquals(404, status(callRef(r.searchMultimediaIndex(UUID.generate()))))
  }
}
