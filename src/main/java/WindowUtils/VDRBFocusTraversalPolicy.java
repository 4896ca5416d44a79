package WindowUtils;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.util.Vector;

/**
 * Tab-Reihenfolge nach der Liste aus setTabOrder. Am Ende geht es wieder vorne los;
 * Komponenten, die gerade keinen Fokus nehmen koennen (unsichtbar, deaktiviert), werden
 * uebersprungen.
 */
public class VDRBFocusTraversalPolicy extends FocusTraversalPolicy {

	private Vector<Component> order;

	public VDRBFocusTraversalPolicy(Vector<Component> order) {
		this.order = new Vector<Component>(order);
	}

	@Override
	public Component getComponentAfter(Container focusCycleRoot, Component aComponent) {
		return naechsteKomponente(aComponent, 1);
	}

	@Override
	public Component getComponentBefore(Container focusCycleRoot, Component aComponent) {
		return naechsteKomponente(aComponent, -1);
	}

	@Override
	public Component getDefaultComponent(Container focusCycleRoot) {
		return order.firstElement();
	}

	@Override
	public Component getFirstComponent(Container focusCycleRoot) {
		return order.firstElement();
	}

	@Override
	public Component getLastComponent(Container focusCycleRoot) {
		return order.lastElement();
	}

	/**
	 * Sucht ab aComponent in Richtung schritt (1 vorwaerts, -1 rueckwaerts) die naechste
	 * Komponente, die den Fokus nehmen kann.
	 */
	private Component naechsteKomponente(Component aComponent, int schritt) {
		int index = order.indexOf(aComponent);
		if (index < 0 && schritt < 0) {
			index = order.size();
		}
		for (int i = 1; i <= order.size(); i++) {
			Component c = order.get(Math.floorMod(index + schritt * i, order.size()));
			if (c.isVisible() && c.isEnabled() && c.isFocusable()) {
				return c;
			}
		}
		return aComponent;
	}
}
