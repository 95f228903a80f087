package allelor.html;

import java.util.ArrayList;

import javax.swing.text.MutableAttributeSet;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLEditorKit;

public class LinkCollector extends HTMLEditorKit.ParserCallback {

	private ArrayList hrefs = new ArrayList();
	private ArrayList linkTexts = new ArrayList();
	private ArrayList imageSources = new ArrayList();
	protected String baseUrl, rootUrl;
	private boolean inAnchor = false;
	String anchorText = "";

	public LinkCollector(String base, String root) {
		baseUrl = base;
		rootUrl = root;
	}

	public ArrayList getImageSources() {
		return imageSources;
	}

	public ArrayList getHrefs() {
		return hrefs;
	}

	public ArrayList getLinkTexts() {
		return linkTexts;
	}

	public void handleText(char[] data, int pos) {
		if (inAnchor)
			anchorText = new StringBuffer(anchorText).append(new String(data)).toString();
	}

	public void handleStartTag(HTML.Tag tag, MutableAttributeSet attr, int pos) {

		// An anchor without href is only a named target, not a link.
		if (tag == HTML.Tag.A && attr.getAttribute(HTML.Attribute.HREF) != null) {
			// Reset per anchor so text from the previous link does not carry over.
			anchorText = "";
			inAnchor = true;
			String href = attr.getAttribute(HTML.Attribute.HREF).toString();
			// An empty href is the base page itself.
			if (href.startsWith("\\") || href.startsWith("/"))
				href = new StringBuffer(rootUrl).append(href.substring(1)).toString();
			else if (href.indexOf(':') == -1)
				href = new StringBuffer(baseUrl).append(href).toString();
			hrefs.add(href);
		}
	}

	public void handleEndTag(HTML.Tag tag, int pos) {
		if (tag == HTML.Tag.A && inAnchor) {
			// hrefs and linkTexts gain one entry per link, at its opening and closing tag. Each
			// character in the set becomes '_': "My Page?" gives "My_Page_".
			linkTexts.add(anchorText.trim().replaceAll("[%/\\\\;:\"* <>|?]", "_"));
			inAnchor = false;
		}
	}

	public void handleSimpleTag(HTML.Tag tag, MutableAttributeSet attr, int pos) {
		if (tag == HTML.Tag.IMG && attr.getAttribute(HTML.Attribute.SRC) != null) {
			String imgSrc = attr.getAttribute(HTML.Attribute.SRC).toString();
			// Resolved by the same root, base and ':' rules as anchor hrefs.
			if (imgSrc.startsWith("\\") || imgSrc.startsWith("/"))
				imgSrc = new StringBuffer(rootUrl).append(imgSrc.substring(1)).toString();
			else if (imgSrc.indexOf(':') == -1)
				imgSrc = new StringBuffer(baseUrl).append(imgSrc).toString();
			imageSources.add(imgSrc);
		}
	}

}
