/*
 * These tests feed pages to Swing's ParserDelegator with an ImageCollector as callback, then read
 * back the resolved hrefs, link texts, resolved image sources and raw src values.
 */
package allelor.html;

import static org.junit.Assert.*;

import java.io.StringReader;
import java.util.Arrays;

import javax.swing.text.html.parser.ParserDelegator;

import org.junit.Test;

/** Links, link texts and image sources collected while Swing's HTML parser reads a page. */
public class LinkCollectorTest {

    @Test
    public void collectsLinksTextsAndImages() throws Exception {
        String page = "<html><body><a href=\"/top.htm\">Top Page?</a> <a href=\"next.htm\">a/b</a>"
                + "<a href=\"http://other.example/x\">x</a><img src=\"pic.gif\"><img src=\"/logo.png\"></body></html>";
        // Relative links resolve against the first base, the page's directory, and root-relative
        // links against the second, the site root.
        ImageCollector collector = new ImageCollector("http://site.example/dir/", "http://site.example/");
        new ParserDelegator().parse(new StringReader(page), collector, true);
        assertEquals(Arrays.asList("http://site.example/top.htm", "http://site.example/dir/next.htm", "http://other.example/x"), collector.getHrefs());
        // Spaces, ? and / in link text become underscores.
        assertEquals(Arrays.asList("Top_Page_", "a_b", "x"), collector.getLinkTexts());
        assertEquals(Arrays.asList("http://site.example/dir/pic.gif", "http://site.example/logo.png"), collector.getImageSources());
        // getImages keeps each src exactly as written, without resolving it.
        assertEquals(Arrays.asList("pic.gif", "/logo.png"), collector.getImages());

        // a named target is no link; an empty href or src is the base page; an image without src is skipped
        page = "<html><body><a name=\"top\">Top</a><a href=\"\">Here</a><img alt=\"none\"><img src=\"\"><a href=\"b.htm\">B</a></body></html>";
        collector = new ImageCollector("http://site.example/dir/", "http://site.example/");
        new ParserDelegator().parse(new StringReader(page), collector, true);
        assertEquals(Arrays.asList("http://site.example/dir/", "http://site.example/dir/b.htm"), collector.getHrefs());
        // The named anchor's text Top is not collected.
        assertEquals(Arrays.asList("Here", "B"), collector.getLinkTexts());
        assertEquals(Arrays.asList("http://site.example/dir/"), collector.getImageSources());
        assertEquals(Arrays.asList(""), collector.getImages());
    }
}
