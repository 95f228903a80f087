/*
 * Collects the raw SRC values of IMG tags while the parent collector does its own link and image
 * handling.
 */
package allelor.html;

import java.util.ArrayList;

import javax.swing.text.MutableAttributeSet;
import javax.swing.text.html.HTML;

public class ImageCollector extends LinkCollector {

	private ArrayList images = new ArrayList();

	public ImageCollector(String base, String root) {
		super(base, root);
	}

	public ArrayList getImages() {
		return images;
	}

	public void handleSimpleTag(HTML.Tag tag, MutableAttributeSet attr, int pos) {
		super.handleSimpleTag(tag, attr, pos);
		// The value is kept exactly as the page wrote it, unlike the parent's list, which resolves
		// it against the base or root URL.
		if (tag == HTML.Tag.IMG && attr.getAttribute(HTML.Attribute.SRC) != null) {
			String imgSrc = attr.getAttribute(HTML.Attribute.SRC).toString();
			images.add(imgSrc);
		}
	}

}
