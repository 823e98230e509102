/*
 * Tests the two presenter field items that their transformers make from coding atoms: the
 * coding-fragment item and the VCD item. Each test builds a fresh example Vehicle and turns a
 * coding atom into an item through the helper at the end, which always adds the item to the
 * vehicle's gal component. Where a read value is checked, communication is first started on
 * galLink and the coding context is run, and only then is the item asked for its text and value.
 * Results are checked on the item itself and, for rendering, through the item's FOP renderer bound
 * by setObject.
 */
package com.ixtatia.authoring;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.teradyne.ds.gradex.asam3d.Asam3dVarCodingDomain;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.atom.GrShortcut;

import example.Example;
import example.Vehicle;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.jupiter.api.Test;

class PresenterFieldItemTest
{
    @Test
    void codingFragmentItemShowsTheReadMeaningInEachLocalisation() throws Exception
    {
        Vehicle vehicle = new Vehicle();
        // TFL is a child fragment of the light coding domain, so the helper picks the
        // coding-fragment transformer for it.
        PresenterCodFragFieldItem item = item(vehicle, vehicle.lightCoding.findChild("TFL"));
        PresenterCodFragFieldItemFOPRenderer renderer = new PresenterCodFragFieldItemFOPRenderer();
        renderer.setObject(item);
        // The values shown below come from this run of the coding context on the started link; the
        // item only reads them afterwards.
        vehicle.galLink.startComm(vehicle.context);
        vehicle.run(vehicle.getCodingContext(vehicle.gal, vehicle.lightCoding));
        // The default locale is saved and restored in the finally block, because the loop fixes it
        // to English and other tests in the same JVM would otherwise see that.
        Locale system = Locale.getDefault();
        List<String> shown = new ArrayList<>();
        try
        {
            Locale.setDefault(Locale.ENGLISH);
            // Localisations 0 to 3 are checked in turn: 0 shows the identifier and the raw value
            // (TFL, TFL_an), 1 and 3 English texts, and 2 German ones.
            for (int localisation = 0; localisation < 4; localisation++)
            {
                item.setLocalisation(localisation);
                shown.add(item.getTextAsMessage().getLocalisedString() + "=" + item.getValueAsString() + " | " + renderer.render());
            }
            // An explicit text replaces the localised one, so the last entry is "Licht" and not
            // any of the localised texts.
            item.setText("Licht");
            shown.add(item.getTextAsMessage().getLocalisedString());
        }
        finally
        {
            Locale.setDefault(system);
        }

        assertEquals(List.of("TFL=TFL_an | TFL: TFL_an", "Daytime running light=active | Daytime running light: active",
                "Tagfahrlicht=aktiv | Tagfahrlicht: aktiv", "Daytime running light=active | Daytime running light: active",
                "Licht"), shown);
    }

    @Test
    void vcdItemShowsTheCodingAsHexDumpOrDashesWhenItCannot() throws Exception
    {
        Vehicle vehicle = new Vehicle();
        PresenterVCDFieldItem light = item(vehicle, vehicle.lightCoding);
        // This domain is added to the UDS link and is never read in this test, so its value is
        // expected as dashes.
        PresenterVCDFieldItem comfort = item(vehicle, Vehicle.add(vehicle.udsLink, "Codierung_Komfort", new Asam3dVarCodingDomain()));
        PresenterVCDFieldItemFOPRenderer renderer = new PresenterVCDFieldItemFOPRenderer();
        renderer.setObject(light);

        // The light coding is expected as the bytes 01 20 dumped in hex, with the item's
        // identifier before the colon.
        assertEquals("VCD_Licht: 01 20", renderer.render());
        assertEquals("---", comfort.getValueAsString());
    }

    @Test
    void anItemIsHiddenWhenItOrItsFragmentIsAndWithoutItsReferenceShowsDashesAndNoValueAtom() throws Exception
    {
        Vehicle vehicle = new Vehicle();
        PresenterCodFragFieldItem fragment = item(vehicle, vehicle.lightCoding.findChild("TFL"));
        fragment.setHidden(true);
        // This item is added directly, without a transformer, so it has no coding domain: it shows
        // dashes and has no value atom.
        PresenterVCDFieldItem vcd = Vehicle.add(vehicle.gal, "Ohne", new PresenterVCDFieldItem());

        assertTrue(fragment.isHidden());
        assertEquals("---", vcd.getValueAsString());
        assertNull(vcd.getValueAtom());
        // Once its text table parameter is cleared, the fragment item has no value atom either.
        fragment.setTextTableParameter(null);
        assertNull(fragment.getValueAtom());
    }

    @Test
    void transformerMakesAnItemThroughAShortcutToTheFragment() throws Exception
    {
        Vehicle vehicle = new Vehicle();
        GrShortcut shortcut = Vehicle.add(vehicle.gal, "Licht", new GrShortcut());
        // The shortcut points at the LS fragment. The item takes its identifier and value from
        // that target but keeps the shortcut itself as its text table parameter.
        shortcut.setTargetValue(vehicle.lightCoding.findChild("LS"));
        PresenterCodFragFieldItem item = item(vehicle, shortcut);
        vehicle.galLink.startComm(vehicle.context);
        vehicle.run(vehicle.getCodingContext(vehicle.gal, vehicle.lightCoding));

        assertEquals("LS", item.getIdentifier());
        assertEquals(shortcut, item.getTextTableParameter());
        assertEquals("LS_nein", item.getValueAsString());
    }

    /** The item the transformer makes from the source, placed in the source's component. */
    @SuppressWarnings("unchecked")
    private static <T extends GrAtom> T item(Vehicle vehicle, GrAtom source) throws Exception
    {
        // Picks the VCD transformer for a coding domain and the coding-fragment transformer for
        // anything else, shortcuts included. The cast is unchecked, so a caller expecting the
        // other item type fails with ClassCastException at its assignment.
        T item = (T) Example.first(source instanceof Asam3dVarCodingDomain ? new PresenterVCDFieldItemTransformer()
                : new PresenterCodFragFieldItemTransformer(), source);
        vehicle.gal.add(item);
        return item;
    }
}
