/*
 * Exercises the curation-object endpoints inside a running fake application. Each test gets an
 * object made by posting a dataset id and a folder map to the router. It then checks file
 * listings, the ORE map, deletion by parent, retraction and repository matchmaking against that
 * object.
 */
package api

import api.TestHelpers._
import models._
import org.junit.Assert._
import org.junit.Test
import play.api.libs.json._
import play.api.test._
import play.api.test.Helpers._
import services.Stores

class CurationObjectsTest {
  val ref = new api.ref.ReverseCurationObjects()

  /** Runs f on a new object, made through the router: a.png (2 MB) at the top level, b.txt in folder "docs". */
  def withObject(f: CurationObject => Unit) = running(FakeApplication()) {
    // The 2,000,000-byte image is what pushes the total over a repository size limit in
    // refusesTooLarge. b.txt is placed in "docs" by putting its id in the request's folder map.
    val fs = List(File(UUID.generate(), "a.png", "image/png", new Array(2000000)), File(UUID.generate(), "b.txt", "text/plain", Array(1)))
    val ds = Dataset(UUID.generate(), "d", "", None, fileIds = fs.map(f => Stores.files.put(f.id, f).id))
    Stores.datasets.put(ds.id, ds)
    val body = Json.obj("datasetId" -> ds.id, "folders" -> Json.obj("docs" -> List(fs(1).id)))
    // The create response is only read for its id. The full object is fetched from
    // Stores.curations, so a failed post shows up as a JSON or Option.get error rather than a
    // status mismatch.
    f(Stores.curations.get((json(route(FakeRequest(POST, "/spaces/curations").withJsonBody(body)).get) \ "id").as[UUID]).get)
  }

  @Test def createsWithFolders(): Unit = withObject { c =>
    val files = json(callRef(ref.getCurationFiles(c.id))).as[Seq[JsObject]]
    // A top-level file reports a JSON null folder, while b.txt reports "docs"; the listing order
    // is a.png then b.txt.
    assertEquals(Seq("a.png" -> JsNull, "b.txt" -> JsString("docs")), files.map(f => ((f \ "filename").as[String], f \ "folder")))
  }

  @Test def ore(): Unit = withObject { c =>
    val map = json(callRef(ref.getCurationObjectOre(c.id))) \ "describes"
    // The first aggregate's extent is its byte count, so a.png must be the first file aggregated.
    assertEquals(Seq(JsString("d"), JsNumber(2000000)), Seq(map \ "dcterms:title", (map \ "ore:aggregates")(0) \ "dcterms:extent"))
  }

  @Test def deletesFromParent(): Unit = withObject { c =>
    val (top, folder) = (c.files.head.id, c.folders.head.id)
    // Naming the folder as parent of a top-level file gives 404; naming the object itself (c.id)
    // works. Removing the folder then takes b.txt with it, which is why the listing below is
    // empty.
    assertEquals(Seq(404, 200, 200), Seq(ref.deleteCurationFile(c.id, folder, top), ref.deleteCurationFile(c.id, c.id, top),
      ref.deleteCurationFolder(c.id, c.id, folder)).map(r => status(callRef(r))))
    assertEquals(Json.arr(), json(callRef(ref.getCurationFiles(c.id))))
  }

  @Test def retracts(): Unit = withObject { c =>
    // Once retracted, the object's file listing answers 404.
    assertEquals(Seq(200, 404), Seq(ref.retractCurationObject(c.id), ref.getCurationFiles(c.id)).map(r => status(callRef(r))))
  }

  @Test def refusesTooLarge(): Unit = withObject { c =>
    val answer = json(callRef(ref.findMatchmakingRepositories(c.id)))
    // The first configured repository fails both rules: 2 MB exceeds its maxSize and text/plain is
    // outside its types. The reasons keep that rule order.
    assertEquals(Json.obj("name" -> "Small Images", "accepted" -> false, "reasons" -> Json.arr("maxSize", "types")), answer(0))
    assertEquals(JsBoolean(true), answer(1) \ "accepted")
  }
}
