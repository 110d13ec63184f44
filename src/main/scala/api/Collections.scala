/*
 * Serves HTTP actions over collections kept in the collections store, with datasets and previews
 * attached by id. Parent and child links are stored on both collections, and link and unlink write
 * both sides at once, so attach, remove and delete keep the two lists in step. descendants walks
 * the child lists: attachSubCollection uses it to refuse a cycle, and listPossibleParents uses it
 * to leave out every collection below the current one. Creating or deleting a collection also
 * writes or removes its search index entry, and reindex rewrites entries when asked, optionally
 * down the tree. Actions that take a collection id look it up first, so a missing one answers 404.
 */
package api

import models.{ Collection, UUID }
import play.api.libs.json._
import play.api.mvc._
import services.SearchIndex
import services.Stores.{ collections, datasets, previews }

/** Collections: named groups of datasets, arranged in a hierarchy of parents and children. */
class Collections extends ApiController {

  /** Makes child a child of parent, on both sides, with no repeats. */
  private def link(parent: UUID, child: UUID): Unit = {
    // Appending and then taking distinct means linking a pair that is already linked leaves each
    // list unchanged.
    collections.update(parent)(c => c.copy(childCollectionIds = (c.childCollectionIds :+ child).distinct))
    collections.update(child)(c => c.copy(parentCollectionIds = (c.parentCollectionIds :+ parent).distinct))
  }

  /**
   * Drops the link on both sides; filterNot leaves a side unchanged when it does not list the
   * other.
   */
  private def unlink(parent: UUID, child: UUID): Unit = {
    collections.update(parent)(c => c.copy(childCollectionIds = c.childCollectionIds.filterNot(_ == child)))
    collections.update(child)(c => c.copy(parentCollectionIds = c.parentCollectionIds.filterNot(_ == parent)))
  }

  /** The ids of the collections below this one, at any depth. */
  private def descendants(id: UUID): Set[UUID] = {
    // A missing id gives no children, which ends that branch. The recursion relies on the
    // hierarchy having no cycle, which the checks in attachSubCollection keep.
    val children = collections.get(id).toList.flatMap(_.childCollectionIds)
    children.toSet ++ children.flatMap(descendants)
  }

  /** Answers f of the collection with this id, or 404. */
  private def withCollection(id: UUID)(f: Collection => Result): Result = found(collections.get(id))(f)

  /** Applies f to the collection and answers success, or 404. */
  private def change(id: UUID)(f: Collection => Collection): Result = changed(collections, id)(f)

  private def create(request: Request[JsValue], name: String, parent: Option[UUID]): Result = {
    // The description defaults to empty, and the author is the signed-in user, or None when nobody
    // is signed in.
    val c = Collection(UUID.generate(), name, (request.body \ "description").asOpt[String].getOrElse(""), signedIn(request).map(_.id))
    collections.put(c.id, c)
    // The caller has already checked that the parent exists.
    parent.foreach(link(_, c.id))
    SearchIndex.putCollection(c)
    Ok(Json.obj("id" -> c.id))
  }

  def createCollection() = Action(parse.json) { request =>
    field[String](request.body, "name")(create(request, _, None))
  }

  def createCollectionWithParent() = Action(parse.json) { request =>
    field[String](request.body, "name") { name =>
      field[UUID](request.body, "parentId") { parentId =>
        // The parent must exist, or the answer is 404 and nothing is created.
        withCollection(parentId)(parent => create(request, name, Some(parent.id)))
      }
    }
  }

  def getCollection(coll_id: UUID) = Action { withCollection(coll_id)(json(_)) }

  private def listing(items: Seq[Collection], title: Option[String], date: Option[String], limit: Int) =
    listed(items, (c: Collection) => c.name, (c: Collection) => c.created, title, date, limit)

  def list(title: Option[String], date: Option[String], limit: Int) = Action {
    listing(collections.values, title, date, limit)
  }

  def listCanEdit(title: Option[String], date: Option[String], limit: Int) = Action { request =>
    withUser(request) { user =>
      // Only collections authored by this user; a collection with no author never matches
      // Some(user.id).
      listing(collections.values.filter(_.authorId == Some(user.id)), title, date, limit)
    }
  }

  def getAllCollections() = Action { json(collections.values) }

  def getRootCollections() = Action { json(collections.values.filter(_.root)) }

  def getTopLevelCollections() = Action { json(collections.values.filter(_.parentCollectionIds.isEmpty)) }

  /** The collections that could become a parent of this one: not itself, not its parents, not its descendants. */
  def listPossibleParents(currentCollectionId: String, title: Option[String], date: Option[String], limit: Int) = Action {
    withCollection(UUID(currentCollectionId)) { current =>
      // Example: for A with parent P and child B, where B has child C, excluded is {B, C, P, A},
      // so every other collection is offered.
      val excluded = descendants(current.id) ++ current.parentCollectionIds + current.id
      listing(collections.values.filterNot(c => excluded(c.id)), title, date, limit)
    }
  }

  def updateCollectionName(coll_id: UUID) = Action(parse.json) { request =>
    field[String](request.body, "name")(name => change(coll_id)(_.copy(name = name)))
  }

  def updateCollectionDescription(coll_id: UUID) = Action(parse.json) { request =>
    field[String](request.body, "description")(description => change(coll_id)(_.copy(description = description)))
  }

  def setRootFlag(coll_id: UUID, isRoot: Boolean) = Action { change(coll_id)(_.copy(root = isRoot)) }

  def attachSubCollection(coll_id: UUID, sub_coll_id: UUID) = Action {
    withCollection(coll_id) { _ =>
      withCollection(sub_coll_id) { _ =>
        // Both ids must exist, or the answer is 404. Then linking fails in two cases: a collection
        // cannot be linked to itself, and if coll_id already lies below sub_coll_id, adding the
        // link would close a loop.
        if (coll_id == sub_coll_id) badRequest("a collection cannot be its own child")
        else if (descendants(sub_coll_id)(coll_id)) badRequest("that would make a cycle")
        else { link(coll_id, sub_coll_id); success }
      }
    }
  }

  def removeSubCollection(coll_id: UUID, sub_coll_id: UUID, ignoreNotFound: String) = Action {
    withCollection(coll_id) { c =>
      // A link that the parent does not list leaves absent to choose between success and 404.
      if (c.childCollectionIds.contains(sub_coll_id)) { unlink(coll_id, sub_coll_id); success } else absent(ignoreNotFound)
    }
  }

  def getChildCollections(coll_id: UUID) = Action { withCollection(coll_id)(c => json(c.childCollectionIds.flatMap(collections.get))) }

  def getChildCollectionIds(coll_id: UUID) = Action { withCollection(coll_id)(c => json(c.childCollectionIds)) }

  def getParentCollections(coll_id: UUID) = Action { withCollection(coll_id)(c => json(c.parentCollectionIds.flatMap(collections.get))) }

  def getParentCollectionIds(coll_id: UUID) = Action { withCollection(coll_id)(c => json(c.parentCollectionIds)) }

  def attachDataset(coll_id: UUID, ds_id: UUID) = Action {
    // The dataset must exist and so must the collection, which change checks; distinct keeps a
    // repeated attach from listing the dataset twice.
    found(datasets.get(ds_id))(_ => change(coll_id)(c => c.copy(datasetIds = (c.datasetIds :+ ds_id).distinct)))
  }

  def removeDataset(coll_id: UUID, ds_id: UUID, ignoreNotFound: String) = Action {
    withCollection(coll_id) { c =>
      if (c.datasetIds.contains(ds_id)) change(coll_id)(c => c.copy(datasetIds = c.datasetIds.filterNot(_ == ds_id)))
      else absent(ignoreNotFound)
    }
  }

  /** Unlinks the collection from its parents and children, which stay, then deletes it. */
  def removeCollection(coll_id: UUID) = Action {
    withCollection(coll_id) { c =>
      // Every link is removed before the delete, so no remaining collection lists the removed id;
      // former children with no other parent become top level.
      c.parentCollectionIds.foreach(unlink(_, coll_id))
      c.childCollectionIds.foreach(unlink(coll_id, _))
      collections.remove(coll_id)
      SearchIndex.remove(coll_id.stringify)
      success
    }
  }

  def attachPreview(c_id: UUID, p_id: UUID) = Action {
    // The preview must exist, or the answer is 404; a repeated attach lists it only once.
    found(previews.get(p_id))(_ => change(c_id)(c => c.copy(previewIds = (c.previewIds :+ p_id).distinct)))
  }

  def follow(id: UUID, name: String) = Action { request =>
    // The collection must exist; setFollowing then records ("collection", id) on the user, or
    // answers 401 when nobody is signed in.
    withCollection(id)(_ => setFollowing(request, "collection", id, name, true))
  }

  def unfollow(id: UUID, name: String) = Action { request =>
    withCollection(id)(_ => setFollowing(request, "collection", id, name, false))
  }

  /** Rewrites the collection's document and, when recursive, those of its datasets and child collections. */
  private def index(c: Collection, recursive: Boolean): Unit = {
    SearchIndex.putCollection(c)
    if (recursive) {
      c.datasetIds.flatMap(datasets.get).foreach(SearchIndex.putDataset)
      // The recursion goes through child collections to any depth, and each child's datasets are
      // indexed when the recursion reaches it.
      c.childCollectionIds.flatMap(collections.get).foreach(index(_, true))
    }
  }

  def reindex(coll_id: UUID, recursive: Boolean) = Action { withCollection(coll_id) { c => index(c, recursive); success } }
}
