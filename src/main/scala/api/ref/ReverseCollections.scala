/*
 * Builds Play handler references for the actions of the api.Collections controller, one method per
 * action. Each method takes the running application's global settings, or Play's DefaultGlobal
 * when no application is running, and asks it for the controller instance. It then pairs the call
 * of the matching action with a HandlerDef. That HandlerDef records the controller name, the
 * method name, the parameter classes, the HTTP verb, a comment string and a path pattern. The
 * methods share no state apart from the imported route prefix, so they can be called in any order.
 */
import unnamed.Routes.{ prefix => _prefix }

package api.ref {

import models.UUID

// Handler references for the api.Collections controller, resolved through the application's global settings
class ReverseCollections {

  /**
   * Every method below repeats this shape; only the action, its arguments and the HandlerDef
   * fields change. The $coll_id<[^/]+> segment matches exactly one path segment. For example, with
   * a prefix of "/" the pattern matches "/api/collections/abc/getParentCollections" but not
   * "/api/collections/a/b/getParentCollections".
   */
  def getParentCollections(coll_id: models.UUID): play.api.mvc.HandlerRef[_] = {
    import play.api.Play.maybeApplication
    new play.api.mvc.HandlerRef(
      maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).getParentCollections(coll_id),
      HandlerDef(this, "api.Collections", "getParentCollections", Seq(classOf[UUID]), "GET", "", _prefix + "api/collections/$coll_id<[^/]+>/getParentCollections"))
  }

  /**
   * No path variables, so the parameter class list is empty. This shares the "api/collections"
   * path with list and is told apart from it only by the POST verb.
   */
  def createCollection(): play.api.mvc.HandlerRef[_] = {
    import play.api.Play.maybeApplication
    new play.api.mvc.HandlerRef(
      maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).createCollection(),
      HandlerDef(this, "api.Collections", "createCollection", Seq(), "POST", "", _prefix + "api/collections"))
  }

  /**
   * The recursive flag is passed to the action but has no segment in the path pattern. The Boolean
   * parameter is recorded as classOf[Boolean], the primitive boolean class.
   */
  def reindex(coll_id: UUID, recursive: Boolean): play.api.mvc.HandlerRef[_] = {
    import play.api.Play.maybeApplication
    new play.api.mvc.HandlerRef(
      maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).reindex(coll_id, recursive),
      HandlerDef(this, "api.Collections", "reindex", Seq(classOf[UUID], classOf[Boolean]), "POST", "", _prefix + "api/collections/$coll_id<[^/]+>/reindex"))
  }

  /**
   * The path variable is named id rather than coll_id. The name argument is passed to the action
   * but is not part of the path.
   */
  def follow(id: UUID, name: String): play.api.mvc.HandlerRef[_] = {
    import play.api.Play.maybeApplication
    new play.api.mvc.HandlerRef(
      maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).follow(id, name),
      HandlerDef(this, "api.Collections", "follow", Seq(classOf[UUID], classOf[String]), "POST", "", _prefix + "api/collections/$id<[^/]+>/follow"))
  }

  /**
   * Two path variables, each limited to one segment. Their order in the pattern matches the order
   * of the parameter classes and of the action's arguments.
   */
  def attachSubCollection(coll_id: UUID, sub_coll_id: UUID): play.api.mvc.HandlerRef[_] = {
    import play.api.Play.maybeApplication
    new play.api.mvc.HandlerRef(
      maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).attachSubCollection(coll_id, sub_coll_id),
      HandlerDef(this, "api.Collections", "attachSubCollection", Seq(classOf[UUID], classOf[UUID]), "POST", "", _prefix + "api/collections/$coll_id<[^/]+>/addSubCollection/$sub_coll_id<[^/]+>"))
  }

  /**
   * A fixed path with no variables. This mirrors createCollection, which takes no path variables
   * either.
   */
  def createCollectionWithParent(): play.api.mvc.HandlerRef[_] = {
    import play.api.Play.maybeApplication
    new play.api.mvc.HandlerRef(
      maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).createCollectionWithParent(),
      HandlerDef(this, "api.Collections", "createCollectionWithParent", Seq(), "POST", "", _prefix + "api/collections/newCollectionWithParent"))
  }

  /**
   * Here the Boolean isRoot is carried as a path segment. The [^/]+ pattern accepts any single
   * segment, so it does not by itself limit the text to true or false.
   */
  def setRootFlag(coll_id: UUID, isRoot: Boolean): play.api.mvc.HandlerRef[_] = {
    import play.api.Play.maybeApplication
    new play.api.mvc.HandlerRef(
      maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).setRootFlag(coll_id, isRoot),
      HandlerDef(this, "api.Collections", "setRootFlag", Seq(classOf[UUID], classOf[Boolean]), "POST", "", _prefix + "api/collections/$coll_id<[^/]+>/rootFlag/$isRoot<[^/]+>"))
  }

  /**
   * This follows the same single-segment pattern as getParentCollectionIds and returns a reference
   * to the child-id action instead.
   */
  def getChildCollectionIds(coll_id: UUID): play.api.mvc.HandlerRef[_] = {
    import play.api.Play.maybeApplication
    new play.api.mvc.HandlerRef(
      maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).getChildCollectionIds(coll_id),
      HandlerDef(this, "api.Collections", "getChildCollectionIds", Seq(classOf[UUID]), "GET", "", _prefix + "api/collections/$coll_id<[^/]+>/getChildCollectionIds"))
  }

  /**
   * This matches follow in its path shape and parameter types and differs only in the final
   * segment and the action called.
   */
  def unfollow(id: UUID, name: String): play.api.mvc.HandlerRef[_] = {
    import play.api.Play.maybeApplication
    new play.api.mvc.HandlerRef(
      maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).unfollow(id, name),
      HandlerDef(this, "api.Collections", "unfollow", Seq(classOf[UUID], classOf[String]), "POST", "", _prefix + "api/collections/$id<[^/]+>/unfollow"))
  }

  /**
   * This is one of the two actions here recorded with the PUT verb, alongside
   * updateCollectionDescription.
   */
  def updateCollectionName(coll_id: UUID): play.api.mvc.HandlerRef[_] = {
    import play.api.Play.maybeApplication
    new play.api.mvc.HandlerRef(
      maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).updateCollectionName(coll_id),
      HandlerDef(this, "api.Collections", "updateCollectionName", Seq(classOf[UUID]), "PUT", "", _prefix + "api/collections/$coll_id<[^/]+>/title"))
  }

  /**
   * It shares the PUT verb with updateCollectionName but uses its own final segment, description.
   */
  def updateCollectionDescription(coll_id: UUID): play.api.mvc.HandlerRef[_] = {
    import play.api.Play.maybeApplication
    new play.api.mvc.HandlerRef(
      maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).updateCollectionDescription(coll_id),
      HandlerDef(this, "api.Collections", "updateCollectionDescription", Seq(classOf[UUID]), "PUT", "", _prefix + "api/collections/$coll_id<[^/]+>/description"))
  }

  /**
   * ignoreNotFound is a String argument of the action. Only the two ids appear in this path
   * pattern.
   */
  def removeSubCollection(coll_id: UUID, sub_coll_id: UUID, ignoreNotFound: String): play.api.mvc.HandlerRef[_] = {
    import play.api.Play.maybeApplication
    new play.api.mvc.HandlerRef(
      maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).removeSubCollection(coll_id, sub_coll_id, ignoreNotFound),
      HandlerDef(this, "api.Collections", "removeSubCollection", Seq(classOf[UUID], classOf[UUID], classOf[String]), "POST", "", _prefix + "api/collections/$coll_id<[^/]+>/removeSubCollection/$sub_coll_id<[^/]+>"))
  }

  /**
   * Unlike removeSubCollection, ignoreNotFound is a third path segment here. The comment field
   * says the POST route is superseded by DELETE.
   */
  def removeDataset(coll_id: UUID, ds_id: UUID, ignoreNotFound: String): play.api.mvc.HandlerRef[_] = {
    import play.api.Play.maybeApplication
    new play.api.mvc.HandlerRef(
      maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).removeDataset(coll_id, ds_id, ignoreNotFound),
      HandlerDef(this, "api.Collections", "removeDataset", Seq(classOf[UUID], classOf[UUID], classOf[String]), "POST", " deprecrated use DELETE", _prefix + "api/collections/$coll_id<[^/]+>/datasetsRemove/$ds_id<[^/]+>/$ignoreNotFound<[^/]+>"))
  }

  /**
   * The path variables are c_id and p_id. They bind the collection and preview ids in that order.
   */
  def attachPreview(c_id: UUID, p_id: UUID): play.api.mvc.HandlerRef[_] = {
    import play.api.Play.maybeApplication
    new play.api.mvc.HandlerRef(
      maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).attachPreview(c_id, p_id),
      HandlerDef(this, "api.Collections", "attachPreview", Seq(classOf[UUID], classOf[UUID]), "POST", "", _prefix + "api/collections/$c_id<[^/]+>/previews/$p_id<[^/]+>"))
  }

  /**
   * This uses the same pattern as getChildCollectionIds with a different final segment.
   */
  def getChildCollections(coll_id: UUID): play.api.mvc.HandlerRef[_] = {
    import play.api.Play.maybeApplication
    new play.api.mvc.HandlerRef(
      maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).getChildCollections(coll_id),
      HandlerDef(this, "api.Collections", "getChildCollections", Seq(classOf[UUID]), "GET", "", _prefix + "api/collections/$coll_id<[^/]+>/getChildCollections"))
  }

  /**
   * The comment field marks this POST route as superseded by DELETE, like removeDataset.
   */
  def removeCollection(coll_id: UUID): play.api.mvc.HandlerRef[_] = {
    import play.api.Play.maybeApplication
    new play.api.mvc.HandlerRef(
      maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).removeCollection(coll_id),
      HandlerDef(this, "api.Collections", "removeCollection", Seq(classOf[UUID]), "POST", " deprecrated use DELETE", _prefix + "api/collections/$coll_id<[^/]+>/remove"))
  }

  /**
   * Under JVM erasure, classOf[Option[String]] yields the plain Option class. The two Option
   * parameters are therefore recorded with identical classes. None of the three query arguments
   * appears in the path.
   */
  def listCanEdit(title: Option[String], date: Option[String], limit: Int): play.api.mvc.HandlerRef[_] = {
    import play.api.Play.maybeApplication
    new play.api.mvc.HandlerRef(
      maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).listCanEdit(title, date, limit),
      HandlerDef(this, "api.Collections", "listCanEdit", Seq(classOf[Option[String]], classOf[Option[String]], classOf[Int]), "GET", "", _prefix + "api/collections/canEdit"))
  }

  /**
   * This is a fixed path under api/collections. The single-segment pattern used by getCollection
   * would also match the literal segment allCollections, so the HandlerDefs alone do not keep the
   * two routes apart.
   */
  def getAllCollections(): play.api.mvc.HandlerRef[_] = {
    import play.api.Play.maybeApplication
    new play.api.mvc.HandlerRef(
      maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).getAllCollections(),
      HandlerDef(this, "api.Collections", "getAllCollections", Seq(), "GET", "", _prefix + "api/collections/allCollections"))
  }

  /**
   * This is the same situation as getAllCollections: it has a fixed final segment that
   * getCollection's variable segment could also match.
   */
  def getTopLevelCollections(): play.api.mvc.HandlerRef[_] = {
    import play.api.Play.maybeApplication
    new play.api.mvc.HandlerRef(
      maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).getTopLevelCollections(),
      HandlerDef(this, "api.Collections", "getTopLevelCollections", Seq(), "GET", "", _prefix + "api/collections/topLevelCollections"))
  }

  /**
   * The pattern is just the collection id after api/collections. As a GET it overlaps the fixed
   * GET paths such as rootCollections and topLevelCollections.
   */
  def getCollection(coll_id: UUID): play.api.mvc.HandlerRef[_] = {
    import play.api.Play.maybeApplication
    new play.api.mvc.HandlerRef(
      maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).getCollection(coll_id),
      HandlerDef(this, "api.Collections", "getCollection", Seq(classOf[UUID]), "GET", "", _prefix + "api/collections/$coll_id<[^/]+>"))
  }

  /**
   * This is a fixed path with no parameters, like getTopLevelCollections.
   */
  def getRootCollections(): play.api.mvc.HandlerRef[_] = {
    import play.api.Play.maybeApplication
    new play.api.mvc.HandlerRef(
      maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).getRootCollections(),
      HandlerDef(this, "api.Collections", "getRootCollections", Seq(), "GET", "", _prefix + "api/collections/rootCollections"))
  }

  /**
   * currentCollectionId is typed String here, not UUID, and is recorded as classOf[String]. It and
   * the filters are passed to the action, while the path stays fixed.
   */
  def listPossibleParents(currentCollectionId: String, title: Option[String], date: Option[String], limit: Int): play.api.mvc.HandlerRef[_] = {
    import play.api.Play.maybeApplication
    new play.api.mvc.HandlerRef(
      maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).listPossibleParents(currentCollectionId, title, date, limit),
      HandlerDef(this, "api.Collections", "listPossibleParents", Seq(classOf[String], classOf[Option[String]], classOf[Option[String]], classOf[Int]), "GET", "", _prefix + "api/collections/possibleParents"))
  }

  /**
   * This is the POST counterpart of the datasets path. The collection id comes first and the
   * dataset id second, both one segment each.
   */
  def attachDataset(coll_id: UUID, ds_id: UUID): play.api.mvc.HandlerRef[_] = {
    import play.api.Play.maybeApplication
    new play.api.mvc.HandlerRef(
      maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).attachDataset(coll_id, ds_id),
      HandlerDef(this, "api.Collections", "attachDataset", Seq(classOf[UUID], classOf[UUID]), "POST", "", _prefix + "api/collections/$coll_id<[^/]+>/datasets/$ds_id<[^/]+>"))
  }

  /**
   * The comment field carries a multi-line banner text with embedded newlines rather than an empty
   * string. It shares its path with createCollection and is told apart only by the GET verb.
   */
  def list(title: Option[String], date: Option[String], limit: Int): play.api.mvc.HandlerRef[_] = {
    import play.api.Play.maybeApplication
    new play.api.mvc.HandlerRef(
      maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).list(title, date, limit),
      HandlerDef(this, "api.Collections", "list", Seq(classOf[Option[String]], classOf[Option[String]], classOf[Int]), "GET",
        " ----------------------------------------------------------------------\n COLLECTIONS ENDPOINT\n ----------------------------------------------------------------------",
        _prefix + "api/collections"))
  }

  /**
   * This follows the same pattern as getParentCollections and differs only in the final segment.
   */
  def getParentCollectionIds(coll_id: UUID): play.api.mvc.HandlerRef[_] = {
    import play.api.Play.maybeApplication
    new play.api.mvc.HandlerRef(
      maybeApplication.map(_.global).getOrElse(play.api.DefaultGlobal).getControllerInstance(classOf[api.Collections]).getParentCollectionIds(coll_id),
      HandlerDef(this, "api.Collections", "getParentCollectionIds", Seq(classOf[UUID]), "GET", "", _prefix + "api/collections/$coll_id<[^/]+>/getParentCollectionIds"))
  }

}

}
