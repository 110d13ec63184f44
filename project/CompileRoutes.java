import java.io.File;

// Runs Play's routes compiler over conf/unnamed.routes: reverse router on, ref reverse router off.
public class CompileRoutes {
  public static void main(String[] args) {
    play.router.RoutesCompiler$.MODULE$.compile(new File(args[0]), new File(args[1]),
        scala.collection.JavaConversions.asScalaBuffer(java.util.Arrays.asList("models._")), true, false, false);
  }
}
