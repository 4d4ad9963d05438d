package de.soldanex.swe.utils.gui;

import java.awt.Dimension;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;
import javax.swing.text.PlainDocument;

/**
 * This JTextField offers functionality to restrict the usable character set
 * to prefined ones by using the public static final Strings, like.
 * <UL>
 *   <LI>DEFAULT			alphanumeric characters, blank, umlaute and signs like +-.:\/</LI>
 *   <LI>TEXT				only alphanumeric characters and blank</LI>
 *   <LI>CHAR				only letters without umlaute</LI>
 *   <LI>NUMBER				only numbers</LI>
 *   <LI>FLOAT				number of valid values of type float</LI>
 *   <LI>DATE				only date format</LI>
 *   <LI>TIME				only time format</LI>
 *   <LI>FILE				only file path format</LI>
 * </UL>
 * Already in the constructor or later the character set can be defined to
 * a user given set of characters. A maximum length of the text can also be set.
 */
public class ExtendedTextField extends JTextField {
	private static final long serialVersionUID = 1L;

	/** chars 0123456789 */
	public static final String NUMBER = "0123456789";
	/** chars +- */
	public static final String SIGN = "+-";
	/** chars :/\ */
	public static final String FILE = ":/\\";
	/** chars 0123456789+-. */
	public static final String FLOAT = "0123456789+-.";
	/** chars 0123456789: */
	public static final String TIME = "0123456789:";
	/** chars 0123456789.- */
	public static final String DATE = "0123456789.-";
	/** chars ABCDEFGHIJKLMNOPQRSTUVWXYZ */
	public static final String UPPERCHAR = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	/** chars abcdefghijklmnopqrstuvwxyz */
	public static final String LOWERCHAR = "abcdefghijklmnopqrstuvwxyz";
	/** chars blank */
	public static final String BLANK = " ";
	/** chars abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ */
	public static final String CHAR = LOWERCHAR + UPPERCHAR;
	/** chars abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ blank 0123456789*/
	public static final String TEXT = LOWERCHAR + UPPERCHAR + BLANK + NUMBER;
	/** chars äöüßÄÖÜ */
	public static final String UMLAUTE = "äöüßÄÖÜ";
	/** chars abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ blank 0123456789+-.:/\ äöüßÄÖÜ*/
	public static final String DEFAULT = TEXT + SIGN + "." + FILE + UMLAUTE;
	/** chars * */
	public static final String WILDCHAR = "*";
	/** chars <Blank> and <Tab> */
	public static final String WHITESPACE = " \t";

	/** empty constructor with empty content and default charset */
	public ExtendedTextField() {
		// A maxChar of -1 means no length limit, and the filter stays DEFAULT.
		this(DEFAULT, -1);
	}

	/**
	 * constructor with empty content, default charset and maximum length of text
	 * @param maxChar maximum number of chars in the text
	 */
	public ExtendedTextField(int maxChar) {
		this(DEFAULT, maxChar);
	}

	/**
	 * constructor with empty content, maximum length of text and given charset
	 * @param allowedChar charset for the text
	 */
	public ExtendedTextField(String allowedChar) {
		this(allowedChar, -1);
	}

	/**
	 * general constructor with empty content
	 * @param allowedChar charset for the text
	 * @param maxChar maximum number of chars in the text
	 */
	public ExtendedTextField(String allowedChar, int maxChar) {
		//does not use text, because text would be passed to Superclass
		//TFDocument now filtered. So if text does not match format, nothing shows up
		ExtTFDocument doc = (ExtTFDocument) this.getDocument();
		// The cast holds because JTextField's constructor calls the overridden createDefaultModel,
		// which always returns an ExtTFDocument.
		doc.setFilter(allowedChar);
		doc.setMaxLength(maxChar);

		//widens the preferred size by 8 pixels per allowed char
		if (maxChar>0) {
			Dimension dim = this.getPreferredSize();
			dim.width += (maxChar * 8);
			this.setPreferredSize(dim);
		}
	}

	/**
	 * constructor with given content and given charset
	 * @param allowedChar charset for the text
	 * @param initText user given content of the text field
	 */
	public ExtendedTextField(String initText, String allowedChar) {
		this(initText, allowedChar, -1);
	}

	/**
	 * general constructor with given content
	 * @param initText user given content of the text field
	 * @param allowedChar charset for the text
	 * @param maxChar maximum number of chars in the text
	 */
	public ExtendedTextField(String initText, String allowedChar, int maxChar) {
		this(allowedChar, maxChar);
		Document doc = this.getDocument();
		try {
			// The initial text goes through the document filter, so characters outside allowedChar
			// are dropped and text beyond maxChar is cut. Any exception is swallowed, leaving the
			// field empty or partly filled.
			doc.insertString(0, initText, null);
		}
		catch(Exception e) {};
	}

	/**
	 * function to change a textfield, who is already displayed on screen
	 *
	 * @param textComp the text component which gets the new document
	 * @param allowedChar charset for the text
	 * @param maxChar maximum number of chars in the text
	 */
	public static void modifyTextComponent(JTextComponent textComp, String allowedChar, int maxChar) {
		// Gives the component a new, empty filtering document, so its current text is not carried
		// over. An empty allowedChar keeps the document's own default charset (letters, blank,
		// digits), and a maxChar below 0 keeps it unlimited.
		ExtTFDocument doc = new ExtTFDocument();
		if (allowedChar.length() > 0) doc.setFilter(allowedChar);
		if (maxChar > -1)  doc.setMaxLength(maxChar);
		textComp.setDocument(doc);
	}

	/**
	 * method to change the charset of the text field
	 * @param allowedChar charset for the text
	 */
	public void setFilter(String allowedChar)	{
		((ExtTFDocument) this.getDocument()).setFilter(allowedChar);
	}

	/**
	 * method to change the maximum number of chars in the text
	 * @param maxChar maximum number of chars in the text
	 */
	public void setMaxLength(int maxChar)	{
		((ExtTFDocument) this.getDocument()).setMaxLength(maxChar);
	}

	/**
	 * replacement routine to use the most primitive Document
	 */
	@Override
	protected Document createDefaultModel()	{
		// Every instance starts with this filtering document, which the constructors and setters
		// rely on when they cast getDocument().
		return new ExtTFDocument();
	}

	/**
	 * opened class which filters the inserted characters of the document
	 * according to a user given character set
	 */
	protected static class ExtTFDocument extends PlainDocument {
		private static final long serialVersionUID = 1L;
		//includes blank by default
		protected String allowedChar = CHAR + BLANK + NUMBER;
		/**
		 * A negative value means the length is unlimited.
		 */
		protected int maxChar = -1;

		public ExtTFDocument()	{
			super();
		}

		/**
		 * method to change the maximum number of chars in the text
		 * @param maxChar maximum number of chars in the text
		 */
		public void setMaxLength(int maxChar)	{
			this.maxChar = maxChar;
		}

		/**
		 * method to change  the charset of the text field
		 * @param allowedChar charset for the text
		 */
		public void setFilter(String allowedChar)	{
			this.allowedChar = allowedChar;
		}

		@Override
		public void insertString(int offs, String str, AttributeSet testAttributes) throws BadLocationException	{
			// Inserting null is ignored.
			if (str == null) return;

			StringBuilder bldr = new StringBuilder(str.length());
			char[] strCArr = str.toCharArray();
			char[] allowedCharArr = allowedChar.toCharArray();
			// Keeps each character of str that appears in allowedChar, in its original order, e.g.
			// with NUMBER "a1b2" becomes "12".
			for (int ii=0; ii<strCArr.length; ++ii) {
				for (int jj=0; jj<allowedCharArr.length; ++jj) {
					if (allowedCharArr[jj] == strCArr[ii]) {
						bldr.append(strCArr[ii]);
						break;    //only for speedup
					}
				}
			}

			// Input beyond maxChar is dropped and the text already there stays, e.g. maxChar 5,
			// text "abcd", inserting "XY" at 0 gives "Xabcd".
			if ((maxChar < 0) || (getLength() + bldr.length() <= maxChar)) ;
			else	//compare to MaxLength and drop excessive input characters
				bldr.setLength(Math.max(0, maxChar - getLength()));

			// If nothing is left after filtering, nothing is inserted and no document event fires.
			if (bldr.length() == 0) return;

			//inserts only considered string-text into the Document
			//- Attention! now all filtered chars are inserted as concatenation
			super.insertString(offs, bldr.toString(), testAttributes);
		}
	}
}
