package services

import java.io.ByteArrayOutputStream
import org.apache.jena.query.{ QueryExecutionFactory, QueryFactory, ResultSetFormatter }
import org.apache.jena.rdf.model.ModelFactory

/** The RDF store: one in-memory Jena model that user metadata is written into as triples. */
object RdfStore {
  val model = ModelFactory.createDefaultModel()

  def add(subject: String, predicate: String, value: String): Unit = model.synchronized {
    model.add(model.createResource(subject), model.createProperty(predicate), value)
  }

  /** The SPARQL JSON results of a SELECT; a query that cannot be parsed throws QueryParseException. */
  def select(query: String): String = model.synchronized {
    val execution = QueryExecutionFactory.create(QueryFactory.create(query), model)
    try {
      val out = new ByteArrayOutputStream
      ResultSetFormatter.outputAsJSON(out, execution.execSelect())
      out.toString("UTF-8")
    } finally execution.close()
  }
}
