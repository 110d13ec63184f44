package services

import org.apache.lucene.analysis.standard.StandardAnalyzer
import org.apache.lucene.document.{ Document, Field, StringField, TextField }
import org.apache.lucene.index.{ DirectoryReader, IndexWriter, IndexWriterConfig, Term }
import org.apache.lucene.queryparser.classic.QueryParser
import org.apache.lucene.search.IndexSearcher
import org.apache.lucene.store.ByteBuffersDirectory

/** The full-text index, Lucene in memory: one document {id, kind, text} per dataset, collection or file. */
object SearchIndex {
  private val analyzer = new StandardAnalyzer
  private val writer = new IndexWriter(new ByteBuffersDirectory, new IndexWriterConfig(analyzer))

  /** Writes, or rewrites, the document of id. kind is dataset, collection or file. */
  def put(id: String, kind: String, text: String): Unit = synchronized {
    val doc = new Document
    doc.add(new StringField("id", id, Field.Store.YES))
    doc.add(new StringField("kind", kind, Field.Store.YES))
    doc.add(new TextField("text", text, Field.Store.NO))
    writer.updateDocument(new Term("id", id), doc)
  }

  def putDataset(d: models.Dataset): Unit = put(d.id.stringify, "dataset", (d.name :: d.description :: d.tags.map(_.name)).mkString(" "))
  def putCollection(c: models.Collection): Unit = put(c.id.stringify, "collection", c.name + " " + c.description)
  def putFile(f: models.File): Unit = put(f.id.stringify, "file", f.filename)

  def remove(id: String): Unit = synchronized { writer.deleteDocuments(new Term("id", id)) }

  /** The (id, kind) of the documents that match the Lucene query; a query that cannot be parsed throws ParseException. */
  def search(query: String): List[(String, String)] = {
    val parsed = new QueryParser("text", analyzer).parse(query)
    val reader = synchronized(DirectoryReader.open(writer))
    try {
      val searcher = new IndexSearcher(reader)
      searcher.search(parsed, math.max(1, reader.maxDoc)).scoreDocs.toList.map { hit =>
        val doc = searcher.doc(hit.doc)
        (doc.get("id"), doc.get("kind"))
      }
    } finally reader.close()
  }
}
