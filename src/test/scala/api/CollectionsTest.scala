/*
 * JUnit tests that drive the Collections controller through reverse handler refs inside a
 * FakeApplication. The stores and search index live for the whole process, so tests build unique
 * names with w and check membership rather than whole lists. Helpers create collections and
 * datasets, call refs, read statuses and collect ids from JSON.
 */
package api

import api.TestHelpers._
import models._
import org.junit.Assert._
import org.junit.Test
import play.api.libs.json.Json
import play.api.mvc.HandlerRef
import play.api.test._
import play.api.test.Helpers._
import services.{ SearchIndex, Stores }
import services.Stores.collections

class CollectionsTest {
  val r = new api.ref.ReverseCollections()
  def mk(n: String = "c") = { val c = Collection(UUID.generate(), n, "", None); collections.put(c.id, c).id }
  def ds() = { val d = Dataset(UUID.generate(), "d", "", None); Stores.datasets.put(d.id, d).id }
  def get(id: UUID) = collections.get(id).get
  def st(ref: HandlerRef[_]) = status(callRef(ref))
  /**
   * \\ collects every "id" at any depth in the response, not just the top-level ones.
   */
  def ids(ref: HandlerRef[_]) = (json(callRef(ref)) \\ "id").map(_.as[UUID])
  def post(ref: HandlerRef[_], fields: (String, Json.JsValueWrapper)*) = callRef(ref, jsonRequest(Json.obj(fields: _*)))
  /**
   * Each pair is (parent, child): link(b -> a) makes a a child collection of b. Gives the statuses
   * in order.
   */
  def link(pairs: (UUID, UUID)*) = pairs.map(p => st(r.attachSubCollection(p._1, p._2)))
  /**
   * A word unique to each call, so searches do not see entries from other tests.
   */
  def w = "w" + System.nanoTime
  def app(f: => Unit) = running(FakeApplication())(f)

  @Test def createsReadsEditsAndListsTopLevelAndRoot(): Unit = app {
    val n = w
    val a = (json(post(r.createCollection(), "name" -> n)) \ "id").as[UUID]
    val b = (json(post(r.createCollectionWithParent(), "name" -> "b", "parentId" -> a)) \ "id").as[UUID]
    // Creating a collection indexes it under its name, so the unique word finds exactly a.
    assertEquals(List((a.stringify, "collection")), SearchIndex.search(n))
    post(r.updateCollectionName(a), "name" -> (n + "x")); post(r.updateCollectionDescription(a), "description" -> "d")
    st(r.setRootFlag(a, true))
    assertEquals((n + "x", "d", true, List(b)), ((json(callRef(r.getCollection(a))) \ "name").as[String], get(a).description,
      get(a).root, get(a).childCollectionIds))
    // The name filter narrows the list to a; listCanEdit without a signed-in user answers 401.
    assertEquals((List(a), 401), (ids(r.list(Some(n), None, 12)), st(r.listCanEdit(None, None, 12))))
    for (l <- List(ids(r.getRootCollections()), ids(r.getTopLevelCollections()))) assertTrue(l.contains(a) && !l.contains(b))
  }

  @Test def literalRoutesComeFirst(): Unit = app {
    // The literal paths canEdit and rootCollections must reach their own handlers, not be read as
    // a collection id.
    def g(p: String) = status(route(FakeRequest(GET, "/api/collections/" + p)).get)
    assertEquals((401, 200), (g("canEdit"), g("rootCollections")))
  }

  @Test def linksRefusingCyclesAndListsPossibleParents(): Unit = app {
    val (a, b, c, o) = (mk(), mk(), mk(), mk())
    link(b -> a, c -> b)
    assertEquals((List(b), List(a)), (ids(r.getParentCollections(a)), json(callRef(r.getChildCollectionIds(b))).as[List[UUID]]))
    // With c → b → a already linked, making c a child of a would close a cycle, and a under a is a
    // self-link; both answer 400.
    assertEquals(List(400, 400), link(a -> c, a -> a))
    // Possible parents of b leave out b and the collections already linked with it, while
    // unrelated o stays.
    val found = ids(r.listPossibleParents(b.stringify, None, None, 1000))
    assertTrue(found.contains(o) && List(a, b, c).forall(!found.contains(_)))
    // Unlinking clears both sides: c's child list and b's parent list.
    st(r.removeSubCollection(c, b, "false"))
    assertEquals(Nil, get(c).childCollectionIds ++ get(b).parentCollectionIds)
  }

  @Test def addsAndRemovesDatasets(): Unit = app {
    val (c, d) = (mk(), ds())
    st(r.attachDataset(c, d))
    // The same dataset link is removed three times in order, expecting 200, 200 and then 404.
    assertEquals(List(200, 200, 404), List("false", "TRUE", "false").map(i => st(r.removeDataset(c, d, i))))
  }

  @Test def attachesPreviewsAndFollows(): Unit = app {
    val (c, p, e) = (mk(), Preview(UUID.generate(), "p", "image/png", Array(), "k"), w + "@x")
    Stores.previews.put(p.id, p); st(r.attachPreview(c, p.id))
    // Sends the request signed in as e, so follow and unfollow act on that user.
    def as(ref: HandlerRef[_]) = status(callRef(ref, signedIn(e, FakeRequest())))
    as(r.follow(c, "c"))
    // userByEmail creates the user on first sight; following then holds ("collection", c).
    assertEquals((List(p.id), List("collection" -> c)), (get(c).previewIds, Stores.userByEmail(e).following))
    as(r.unfollow(c, "c"))
    assertEquals(Nil, Stores.userByEmail(e).following)
  }

  @Test def reindexesRecursivelyThenRemovesKeepingTheRest(): Unit = app {
    val n = w
    val (p, c, k, d) = (mk(), mk(n), mk(), ds())
    link(p -> c, c -> k); st(r.attachDataset(c, d))
    // k and d get the name n only in the stores, so only the recursive reindex can put them in the
    // index; p is never named n.
    collections.update(k)(_.copy(name = n)); Stores.datasets.update(d)(_.copy(name = n))
    st(r.reindex(c, true))
    def found = SearchIndex.search(n).map(_._1).toSet
    assertEquals(Set(c, k, d).map(_.stringify), found)
    st(r.removeCollection(c))
    // Removing c drops it and its links from p and k, keeps the dataset, and leaves k and d in the
    // index.
    assertEquals((None, Nil, Nil, true, Set(k, d).map(_.stringify)), (collections.get(c), get(p).childCollectionIds,
      get(k).parentCollectionIds, Stores.datasets.get(d).isDefined, found))
  }
}
