/*
 * Supplies the GUI layer with a fresh C4GuiObserverImpl on each createObserver call, wherever a
 * GuiObserverFactory is expected.
 */
package de.raldatia.gaming.ipspiel23.c4.gui.impl;

import de.raldatia.gaming.gui.GuiObserver;
import de.raldatia.gaming.gui.GuiObserverFactory;

public class C4GuiObserverFactoryImpl implements GuiObserverFactory {
    @Override
    public GuiObserver createObserver() {
        return new C4GuiObserverImpl();
    }
}
