/*
 * Shows a CalendarComponent in a frame and logs the events it reports. main creates the shared
 * PropertyManager. The constructor registers and saves the configurable properties, builds the
 * component through createCalendarComponent and registers itself as observer. processGUIEvent then
 * logs selected or changed text payloads.
 */
package de.soldanex.swe.utils.app;

import de.soldanex.swe.utils.event.GUIEvent;
import de.soldanex.swe.utils.event.IGUIEventListener;
import de.soldanex.swe.utils.gui.AttributeComponent;
import de.soldanex.swe.utils.gui.CalendarComponent;
import de.soldanex.swe.utils.gui.SimpleTextComponent;
import de.soldanex.swe.utils.util.AppLogger;
import de.soldanex.swe.utils.util.IAppLogger;
import de.soldanex.swe.utils.util.IPropertyManager;
import de.soldanex.swe.utils.util.PropertyManager;

import java.awt.BorderLayout;
import java.awt.Font;
import java.io.File;
import java.io.IOException;
import java.time.LocalDate;

import javax.swing.JFrame;

public class CalendarComponentApp implements IGUIEventListener
{

	private static final Font testFont2 = new Font("SansSerif", Font.ITALIC, 10);

	private CalendarComponent calComp;
	private static IAppLogger appLogger = AppLogger.getInstance();
	/**
	 * Assigned in main before the constructor runs; the constructor uses it without a null check.
	 */
	private static IPropertyManager propManager;

	public static void main(String[] args)
	{
		try
		{
			String propFileName = System.getProperty("user.home") + File.separator + "componenttest.properties";
			propManager = new PropertyManager(propFileName, CalendarComponentApp.class, "/componenttest.properties");
			((PropertyManager) propManager).setAppLogger(appLogger);
			new CalendarComponentApp((args != null) && (args.length > 0) ? args[0] : null);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	

	public CalendarComponentApp(String path) throws IOException
	{

		propManager.addProperties(AttributeComponent.getConfigurableProperties(AttributeComponent.class));
		propManager.saveConfiguration();

		JFrame frm = new JFrame(this.getClass().getSimpleName());
		frm.add(calComp = createCalendarComponent("CALC", propManager), BorderLayout.CENTER);

		calComp.addObserver(this);

		frm.setVisible(true);
		frm.setSize(400, 500);
		frm.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	}

	public static CalendarComponent createCalendarComponent(String id, IPropertyManager propManager)
	{

		// The builder gets a fixed initial date, a start year and end year for the selectable
		// range, and the property manager passed in by the caller.
		CalendarComponent cc = CalendarComponent
				.builder(id)
				.date(LocalDate.of(2019, 1, 31))
				.startYear(2015).endYear(2022)
				.propertymanager(propManager).build();
		return cc;
	}

	@Override
	public void processGUIEvent(GUIEvent ge)
	{

		appLogger.debug("\nprocessing Event (Command) " + ge.getCmd() + " von Komponente " + ge.getSource().getClass().getName() + " ...");
		appLogger.debug("Data: " + ge.getData());

		// Events are matched against SimpleTextComponent's command constants. Both branches only
		// log the payload, and any other command is logged only by the two lines above.
		if (ge.getCmd().equals(SimpleTextComponent.Commands.TEXT_SELECTED))
		{

			appLogger.debug("selectedVal (ge.getData()): " + ge.getData());

		}
		else if (ge.getCmd().equals(SimpleTextComponent.Commands.TEXT_CHANGED))
		{

			appLogger.debug("changedVal (ge.getData()): " + ge.getData());
		}

	}

}
