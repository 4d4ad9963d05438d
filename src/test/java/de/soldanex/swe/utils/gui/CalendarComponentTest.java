/*
 * Checks CalendarComponent with dates and year ranges from a PropertyManager and from its builder,
 * resizing without properties, and BrowseSelector moving through its values with and without
 * cycling.
 */
package de.soldanex.swe.utils.gui;

import static de.soldanex.swe.utils.SwingSearch.find;
import static de.soldanex.swe.utils.SwingSearch.findAll;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.soldanex.swe.utils.app.CalendarComponentApp;
import de.soldanex.swe.utils.event.GUIEvent;
import de.soldanex.swe.utils.event.IGUIEventListener;
import de.soldanex.swe.utils.util.PropertyManager;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CalendarComponentTest {

	@TempDir
	Path tmp;

	private static JButton button(JComponent comp, String text) {
		// Takes the first enabled button with this text, so disabled buttons with the same text
		// are passed over; with no match get() throws NoSuchElementException.
		return findAll(comp, JButton.class).stream().filter(b -> b.isEnabled() && b.getText().equals(text)).findFirst().get();
	}

	@Test
	void calendarStartsOnItsDateAndReportsDaysMonthsAndYears() throws Exception {
		PropertyManager pm = new PropertyManager(tmp.resolve("c.properties").toString(), CalendarComponentApp.class, "/componenttest.properties");
		// The bundled defaults put the calendar on January 2019; the year selector comes first and
		// the month selector second in depth-first order.
		CalendarComponent cc = CalendarComponentApp.createCalendarComponent("CALC", pm);
		BrowseSelector year = findAll(cc, BrowseSelector.class).get(0);
		BrowseSelector month = findAll(cc, BrowseSelector.class).get(1);
		assertEquals("2019", find(year, JLabel.class).getText());
		assertEquals("Januar", find(month, JLabel.class).getText());
		List<GUIEvent> events = new ArrayList<>();
		cc.addObserver((IGUIEventListener) events::add);

		button(cc, "15").doClick();
		assertSame(CalendarComponent.Commands.DATE_CHANGED, events.get(0).getCmd());
		// Clicking a day sends two events, DATE_CHANGED and then DATE_SELECTED with the date, here
		// 2019-01-15.
		assertSame(CalendarComponent.Commands.DATE_SELECTED, events.get(1).getCmd());
		assertEquals(LocalDate.of(2019, 1, 15), events.get(1).getData());

		button(month, ">").doClick();
		assertEquals("Februar", find(month, JLabel.class).getText());
		// Moving the month keeps the chosen day, so 15 January becomes 15 February; moving the
		// year back then gives 2018-02-15 and a DATE_CHANGED event.
		assertEquals(LocalDate.of(2019, 2, 15), events.get(2).getData());
		button(year, "<").doClick();
		assertEquals(LocalDate.of(2018, 2, 15), cc.getSelectedDate());
		assertEquals(CalendarComponent.Commands.DATE_CHANGED, events.get(3).getCmd());
	}

	@Test
	void theFirstOfAMonthIsSelectedAndTheYearRangeIsKeptOrTurned() throws Exception {
		CalendarComponent cc = CalendarComponent.builder("C").date(LocalDate.of(2000, 2, 1)).startYear(1990).endYear(2010).build();
		BrowseSelector month = findAll(cc, BrowseSelector.class).get(1);
		assertEquals("2000", find(findAll(cc, BrowseSelector.class).get(0), JLabel.class).getText());
		List<GUIEvent> events = new ArrayList<>();
		cc.addObserver((IGUIEventListener) events::add);
		button(month, ">").doClick();
		// Day 1 is kept when browsing, so 2000-02-01 becomes 2000-03-01.
		assertEquals(LocalDate.of(2000, 3, 1), events.get(0).getData());

		PropertyManager pm = new PropertyManager(tmp.resolve("c.properties").toString(), CalendarComponentApp.class, "/componenttest.properties");
		pm.setProperty("calendarComponent.firstYear", "2022");
		pm.setProperty("calendarComponent.lastYear", "2015");
		cc = CalendarComponentApp.createCalendarComponent("CALC", pm);
		// A first year after the last year is still accepted, and 2019 from the defaults is shown;
		// a range from 2020 to 2030 leaves 2019 out and throws IllegalArgumentException.
		assertEquals("2019", find(findAll(cc, BrowseSelector.class).get(0), JLabel.class).getText());
		pm.setProperty("calendarComponent.firstYear", "2020");
		pm.setProperty("calendarComponent.lastYear", "2030");
		assertThrows(IllegalArgumentException.class, () -> CalendarComponentApp.createCalendarComponent("CALC", pm));
	}

	@Test
	void aCalendarWithoutPropertyManagerCanBeResized() {
		CalendarComponent cc = CalendarComponent.builder("C").build();
		cc.setSize(350, 350);
		// The resize listeners are called by hand, because no window is shown; at 350 by 350 the
		// day buttons get font size 14.
		for (ComponentListener listener : cc.getComponentListeners())
			listener.componentResized(new ComponentEvent(cc, ComponentEvent.COMPONENT_RESIZED));
		assertEquals(14, button(cc, "15").getFont().getSize());
	}

	@Test
	void browseSelectorStopsAtTheEndsOrCycles() {
		BrowseSelector limited = BrowseSelector.builder("B").values(new String[] { "a", "b" }).build();
		List<GUIEvent> events = new ArrayList<>();
		limited.addObserver((IGUIEventListener) events::add);
		// Without cycling, ">" sends NEXT_BUTTON_PRESSED with the new value "b" and is disabled on
		// the last value.
		button(limited, ">").doClick();
		assertSame(BrowseSelector.Commands.NEXT_BUTTON_PRESSED, events.get(0).getCmd());
		assertEquals("b", events.get(0).getData());
		assertFalse(findAll(limited, JButton.class).stream().filter(b -> b.getText().equals(">")).findFirst().get().isEnabled());
		button(limited, "<").doClick();
		assertSame(BrowseSelector.Commands.PREVIOUS_BUTTON_PRESSED, events.get(1).getCmd());
		assertEquals("a", events.get(1).getData());

		limited.next();
		// A second next() on the last value leaves "b" shown.
		limited.next();
		assertEquals("b", find(limited, JLabel.class).getText());
		BrowseSelector single = BrowseSelector.builder("S").values(new String[] { "a" }).build();
		// With a single value both browse buttons are disabled.
		assertTrue(findAll(single, JButton.class).stream().noneMatch(JButton::isEnabled));

		BrowseSelector cycling = BrowseSelector.builder("C").values(new String[] { "a", "b" }).limitedCycle(true).build();
		// With limitedCycle, "<" on the first value wraps to the last, and next() on the last
		// wraps back to the first.
		button(cycling, "<").doClick();
		assertEquals("b", find(cycling, JLabel.class).getText());
		cycling.next();
		assertEquals("a", find(cycling, JLabel.class).getText());
	}
}
