package de.soldanex.swe.utils.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

/**
 * Interface für Objekte, die Eigenschaften/Attribute besitzen.
 */
public interface IAttributed {

    /**
     * Liefert die Attribute dieser Instanz als Array.
     * 
     * @return Attribute der Instanz
     */
    public Attribute[] getAttributeArray(); 

    /**
     * Schreibt die Werte des übergebenen Attributfeldes in die gleichnamigen, veränderbaren
     * Attribute dieser Instanz und liefert ein Array mit Kopien der alten Attribute.
     * 
     * @param attributeArray Attribute mit den neuen Werten
     * @return Kopien der Attribute vor der Änderung
     */
    public default Attribute[] setAttributeValues(Attribute[] attributeArray) {
        {
            // nimmt die Kopien der Attribute vor der Aktualisierung auf
            Attribute[] oldAttributeArray = new Attribute[attributeArray.length];
            int ii = 0;
            // Only attributes that belong to this very instance (identity check) and have the same
            // name are taken over. The returned array has the length of the input and follows this
            // instance's attribute order. Slots without a match stay null.
            for (Attribute instanceAttribute : getAttributeArray()) {
                for (Attribute attNewValue : attributeArray) {                    
                    // nur Attribute dieser Instanz mit gleichem Namen werden übernommen
                    if (attNewValue.getDedicatedInstance() == this
                            && attNewValue.getName().equals(instanceAttribute.getName())) {
                        try {
                            // Kopie des alten Attributes speichern
                            oldAttributeArray[ii++] = instanceAttribute.clone();
                            // nicht veränderbare Attribute werden stillschweigend ignoriert
                            if (instanceAttribute.isModifiable()) {
                                instanceAttribute.setValue(attNewValue.getValue());
                            }

                        } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
            return oldAttributeArray;
        }

    }// setAttributeValues()

    /**
     * Returns all Attribute objects, the instance has as list. If there are
     * references to other instances within those attributes, all is returned as
     * given. No clone-operation is executed.
     *
     * @return
     */
    public default List<Attribute> getAttributes() {
        // A fixed-size view over the returned array. Element writes go through to it, while add
        // and remove throw UnsupportedOperationException.
        return Arrays.asList(getAttributeArray());
    }
    
    
    /**
     * Returns all Attribute objects, the instance has as list. But unlike
     * getAttributes(), the method does clone all the attributes.
     *
     * @return
     */
    public default List<Attribute> getCopiedAttributes() {
        Attribute[] attArr = getAttributeArray();
        List<Attribute> list = new ArrayList<>(attArr.length);
        for (Attribute attr : attArr) {
            list.add(attr.clone());
        }
        return list;
    }

    public default Vector<Attribute> getAttributesAsVector() {
        // Holds the same attribute objects; compare getCopiedAttributesAsVector().
        Vector<Attribute> vec = new Vector();
        for (Attribute att : getAttributeArray()) {
            vec.add(att);
        }
        return vec;
    }
    
    public default Vector<Attribute> getCopiedAttributesAsVector() {
        Vector<Attribute> vec = new Vector();
        for (Attribute att : getAttributeArray()) {
            vec.add(att.clone());
        }
        return vec;
    }


}// interface IAttributed
