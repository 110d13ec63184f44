/*
 * Drives the dataset API through reverse refs and checks the effects in responses, in Stores, in
 * the search index and in dump files under target. ds creates datasets through the API, while file
 * and coll write records straight into stores. withFiles creates a dataset and attaches files
 * through the API. Anonymous JSON calls go through st and js, and signed-in ones through as.
 */
package api

import api.TestHelpers._
import java.nio.file.{ Files, Paths }
import models._
import org.junit.Assert._
import org.junit.Test
import play.api.libs.json._
import play.api.libs.json.Json.{ arr, obj }
import play.api.mvc.HandlerRef
import play.api.test._
import play.api.test.Helpers._
import services.{ SearchIndex, Store, Stores }

class DatasetsTest {
  val R = new api.ref.ReverseDatasets()
  def app(t: => Unit) = running(FakeApplication())(t)
  /**
   * The body is always sent as JSON, even JsNull, so actions that read no body are called the same
   * way.
   */
  def st(r: HandlerRef[_], b: JsValue = JsNull) = status(callRef(r, jsonRequest(b)))
  def js(r: HandlerRef[_], b: JsValue = JsNull) = json(callRef(r, jsonRequest(b)))
  def as(who: String, r: HandlerRef[_], b: JsValue = JsNull) = callRef(r, signedIn(who, jsonRequest(b)))
  def ds(name: String = "d") = (js(R.createEmptyDataset(), obj("name" -> name)) \ "id").as[UUID]
  /**
   * Draws a fresh id, builds the record with it and stores it. Callers read .id from what s.put
   * returns.
   */
  def put[T](s: Store[UUID, T], f: UUID => T) = { val id = UUID.generate(); s.put(id, f(id)) }
  def file(name: String, text: String = "x") = put(Stores.files, File(_, name, "", text.getBytes("UTF-8"))).id
  def withFiles(ids: UUID*) = { val d = ds(); ids.foreach(f => st(R.attachExistingFile(d, f))); d }
  def coll(d: UUID) = put(Stores.collections, Collection(_, "c", "", None, datasetIds = List(d))).id
  /**
   * Collects every value under key at any depth (\\) as strings, so a non-string value there fails
   * the test.
   */
  def all(v: JsValue, key: String = "id") = (v \\ key).map(_.as[String]).toList
  /**
   * A nanosecond-clock token used as a name or e-mail, so list and search asserts only match what
   * this test made.
   */
  def unique = "u" + System.nanoTime

  @Test def create(): Unit = app {
    // The file part becomes a stored file and the name field names the dataset; the response
    // carries both ids.
    val r = json(callRef(R.createDataset(), multipart("file", "a.txt", "text/plain", "hi".getBytes, "name" -> "n")))
    assertEquals("hi", new String(Stores.files.get((r \ "fileId").as[UUID]).get.bytes))
    assertEquals(JsString("n"), js(R.get((r \ "id").as[UUID])) \ "name")
  }

  @Test def lists(): Unit = app {
    val t = unique
    val a = ds(t)
    // The pause gives b a later creation time than a, which the limit-1 listing relies on.
    Thread.sleep(5)
    val b = ds(t.toUpperCase).stringify
    // With title t and limit 1 only b comes back, so the match ignores case and the newest dataset
    // comes first. With the year-2000 timestamp nothing comes back, since every dataset here is
    // newer.
    assertEquals((List(b), Nil), (all(js(R.list(Some(t), None, 1))), all(js(R.list(Some(t), Some("2000-01-01T00:00:00"), 9)))))
    val c = coll(a)
    // Only a is in c, so it alone is listed inside the collection, and b appears among the
    // datasets outside it.
    assertEquals((List(a.stringify), true), (all(js(R.listInCollection(c))), all(js(R.listOutsideCollection(c))).contains(b)))
    val mine = json(as(t, R.createEmptyDataset(), obj("name" -> "m"))) \ "id"
    // listCanEdit for t returns just the dataset t created, not the anonymous a or b.
    assertEquals(Seq(mine), json(as(t, R.listCanEdit(None, None, 9))) \\ "id")
    assertEquals(401, status(route(FakeRequest(GET, "/api/datasets/canEdit")).get))
  }

  @Test def edits(): Unit = app {
    val d = ds()
    st(R.updateInformation(d), obj("name" -> "n", "description" -> "e"))
    st(R.updateDescription(d), obj("description" -> "f"))
    st(R.updateLicense(d), obj("type" -> "cc"))
    // A name update without a name field is a 400 and leaves the name set by updateInformation.
    assertEquals(400, st(R.updateName(d), obj()))
    val g = js(R.get(d))
    assertEquals(List("n", "f", "cc"), List("name", "description", "type").flatMap(all(g, _)))
  }

  @Test def deletesOnlyUnsharedFiles(): Unit = app {
    val (f1, f2) = (file("1"), file("2"))
    val (d1, d2) = (withFiles(f1, f2), withFiles(f2))
    val c = coll(d1)
    // Deleting d1 removes f1, which only d1 held, and drops d1 from c's datasetIds.
    st(R.deleteDataset(d1))
    assertEquals((None, Nil), (Stores.files.get(f1), Stores.collections.get(c).get.datasetIds))
    st(R.detachAndDeleteDataset(d2))
    // The dataset is gone but f2 stays in the store after detachAndDeleteDataset.
    assertEquals((404, true), (st(R.get(d2)), Stores.files.get(f2).isDefined))
  }

  @Test def files(): Unit = app {
    val (f1, f2, d) = (file("1"), file("a.txt"), ds())
    // One unknown id makes the whole call 404. The empty listing after it shows f1 was not
    // attached either, so nothing is attached unless every id exists.
    assertEquals(404, st(R.attachMultipleFiles(), obj("datasetId" -> d, "fileIds" -> List(f1, UUID.generate()))))
    assertEquals(Nil, all(js(R.datasetFilesList(d))))
    st(R.attachMultipleFiles(), obj("datasetId" -> d, "fileIds" -> List(f1, f2)))
    st(R.detachFile(d, f1, "false"))
    assertEquals(List("a.txt"), all(js(R.datasetAllFilesList(d)), "filename"))
    assertEquals((200, 404), (st(R.detachFile(d, f1, "TRUE")), st(R.detachFile(d, f1, "false"))))
    st(R.attachExistingFile(d, file("a.txt")))
    // The dataset now holds two files named a.txt. The first is written at the zip root and the
    // second under a folder, so the names don't collide. A second argument of 10 is refused with
    // 400 where 9 is accepted.
    val zip = new java.util.zip.ZipInputStream(new java.io.ByteArrayInputStream(contentAsBytes(callRef(R.download(d, 9)))))
    assertEquals(("a.txt", 400), (zip.getNextEntry.getName, st(R.download(d, 10))))
    assertTrue(zip.getNextEntry.getName.endsWith("/a.txt"))
  }

  @Test def tags(): Unit = app {
    val d = ds()
    // The duplicate "a" is kept once, in order a, b, c. After removing b, the first tag by id is
    // a, which leaves c.
    st(R.addTags(d), obj("tags" -> List("a", "b", "c", "a")))
    st(R.removeTags(d), obj("tags" -> List("b")))
    st(R.removeTag(d), obj("tagId" -> js(R.getTags(d))(0) \ "id"))
    assertEquals(List("c"), all(js(R.getTags(d)), "name"))
    st(R.removeAllTags(d))
    assertEquals(Nil, all(js(R.getTags(d))))
  }

  @Test def comments(): Unit = app {
    val d = ds()
    // Commenting needs a signed-in caller; the anonymous attempt gets 401 and adds nothing.
    assertEquals(401, st(R.comment(d), obj("text" -> "hi")))
    status(as("c", R.comment(d), obj("text" -> "hi")))
    assertEquals(List("hi"), all(js(R.get(d)), "text"))
  }

  @Test def metadata(): Unit = app {
    // m.xml starts with a byte-order mark and z.xml holds no XML. The XML metadata view below
    // lists only m.xml, and its repeated b elements are gathered into one list.
    val d = withFiles(file("m.xml", "\uFEFF<a><b>1</b><b>2</b></a>"), file("z.xml", "PK"))
    st(R.addMetadata(d), obj("k" -> 1))
    assertEquals(arr(obj("k" -> 1)), js(R.getTechnicalMetadataJSON(d)))
    st(R.addUserMetadata(d), obj("k" -> "1", "v" -> "2"))
    st(R.addUserMetadata(d), obj("k" -> List("3")))
    // User metadata merges by key across calls, and a later value replaces an earlier one: k's "1"
    // becomes ["3"], while v stays.
    assertEquals(obj("v" -> "2", "k" -> List("3")), js(R.getUserMetadataJSON(d)))
    assertEquals(obj("m.xml" -> obj("b" -> List("1", "2"))), js(R.getXMLMetadataJSON(d)))
    st(R.addMetadataJsonLD(d), obj("@context" -> "c", "content" -> 1))
    // Posted anonymously, the JSON-LD entry has a null agent.
    assertEquals(JsNull, js(R.getMetadataJsonLD(d))(0) \ "agent")
  }

  @Test def searchesMetadata(): Unit = app {
    val (u, d) = (unique, ds())
    st(R.addUserMetadata(d), obj("k" -> List(u, "x"), "t" -> u))
    st(R.addMetadata(d), obj("k" -> u, "t" -> u))
    // Both searches get k and t as their query and each finds d once. User metadata matches u
    // inside the list under k; general metadata matches it as a plain value.
    assertEquals(List(d.stringify, d.stringify), List(R.searchDatasetsUserMetadata(), R.searchDatasetsGeneralMetadata())
      .flatMap(r => all(js(r, obj("k" -> u, "t" -> u)))))
  }

  @Test def rdf(): Unit = app {
    val d = ds()
    st(R.addUserMetadata(d), obj("title" -> "T"))
    // The Host header h becomes the base of the dataset URI in the output, and mapping "1" writes
    // the title under Dublin Core terms.
    val rdf = contentAsString(callRef(R.getRDFUserMetadata(d, "1"), FakeRequest().withHeaders(HOST -> "h")))
    assertTrue(rdf.contains("http://purl.org/dc/terms/") && rdf.contains(s"h/api/datasets/$d") && rdf.contains(">T<"))
    // Each mapping number keys a URL; mapping 2 points at the rdfUserMetadata path with
    // mappingNum=2.
    assertTrue((js(R.getRDFURLsForDataset(d)) \ "2").as[String].endsWith(s"rdfUserMetadata/$d?mappingNum=2"))
  }

  @Test def dumps(): Unit = app {
    val f = file("a.txt")
    val d = withFiles(f)
    st(R.dumpDatasetGroupings())
    st(R.dumpDatasetsMetadata())
    // The grouping dump is one text file per dataset, with one "id name" line per file.
    assertEquals(s"$f a.txt\n", new String(Files.readAllBytes(Paths.get(s"target/dumps/groupings/$d.txt"))))
    assertTrue(Files.exists(Paths.get(s"target/dumps/metadata/$d.json")))
  }

  @Test def previewsAndProcessing(): Unit = app {
    val f = file("a")
    // The preview is tied to f only through "file_id" in its metadata JSON.
    val p = put(Stores.previews, Preview(_, "p", "", Array(), "", obj("file_id" -> f)))
    val d = withFiles(f)
    assertEquals(arr(obj("fileId" -> f, "previews" -> List(p))), js(R.getPreviews(d)))
    def busy = js(R.isBeingProcessed(d)) \ "isBeingProcessed"
    // The dataset reads as being processed until addMetadata is called on it.
    assertEquals(JsBoolean(true), busy)
    st(R.addMetadata(d), obj("k" -> 1))
    assertEquals(JsBoolean(false), busy)
  }

  @Test def follows(): Unit = app {
    val (d, u) = (ds(), unique)
    status(as(u, R.follow(d, "d")))
    // following holds (kind, id) pairs; the "d" argument does not appear in the stored entry.
    assertEquals(List("dataset" -> d), Stores.userByEmail(u).following)
    status(as(u, R.unfollow(d, "d")))
    assertEquals(Nil, Stores.userByEmail(u).following)
  }

  @Test def reindexes(): Unit = app {
    val (d, u) = (ds(), unique)
    st(R.updateName(d), obj("name" -> u))
    // The rename alone is not searchable; search finds u only after reindex is called.
    st(R.reindex(d, true))
    assertEquals(List(d.stringify -> "dataset"), SearchIndex.search(u))
  }
}
