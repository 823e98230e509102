/*
 * Checks the bean info of each listed atom class. The display names of the bean and of each
 * property, and each enum tag, must be real bundle texts, and the property names must equal the
 * expected set. It then pins the tags of ExecuteReadFWInfo's action property and two message
 * constants to their expected texts. The helper rejects null, empty and "!"-prefixed texts.
 */
package registration;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.dc.tactic.GetCodingContext;
import com.dc.tactic.GetCodingContextBeanInfo;
import com.gt.atom.ExecuteReadFWInfo;
import com.gt.atom.GetCodingInfo;
import com.gt.atom.ReadFWInfo;
import com.ixtatia.authoring.PresenterCodFragFieldItem;
import com.ixtatia.authoring.PresenterVCDFieldItem;
import com.ixtatia.fusoko.ecuIdentDisplay.DAIAquaIdentSpecific;
import com.ixtatia.fusoko.ecuIdentDisplay.DAIAquaIdentSpecificBeanInfo;
import com.ixtatia.fusoko.ecuInfos.debug.EcuContextDumper;
import com.ixtatia.fusoko.value.DAIGetServicePDU;
import com.teradyne.ds.gradex.beans.EnumPropertyDescriptor;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;

class BeanInfoTest
{
    @Test
    void propertySheetsOfEveryAtomTakeTheirTextsFromTheBundles() throws Exception
    {
        // Each value lists the expected property names separated by spaces. The linked map keeps
        // the classes in this order, so a failure names the first class that breaks.
        Map<Class<?>, String> properties = new LinkedHashMap<>();
        properties.put(ReadFWInfo.class, "asam3d businessunit verification");
        properties.put(ExecuteReadFWInfo.class, "action usePingResult");
        // No properties are expected here. The empty string splits into one empty name, which the
        // comparison below matches against Set.of("").
        properties.put(GetCodingInfo.class, "");
        properties.put(GetCodingContext.class, "ContextFolder VarCodeDomain");
        properties.put(PresenterCodFragFieldItem.class, "localisation textTableParameter");
        properties.put(PresenterVCDFieldItem.class, "asam3DVarCodingDomain");
        properties.put(DAIAquaIdentSpecific.class, "function hideOnIdentScreen item removeWhiteSpace");
        properties.put(EcuContextDumper.class, "ecuFolder fileName usePing");
        properties.put(DAIGetServicePDU.class, "diagService stringValue");
        for (Map.Entry<Class<?>, String> atom : properties.entrySet())
        {
            BeanInfo info = Introspector.getBeanInfo(atom.getKey());
            assertText(info.getBeanDescriptor().getDisplayName());
            Set<String> names = new TreeSet<>();
            for (PropertyDescriptor descriptor : info.getPropertyDescriptors())
            {
                names.add(descriptor.getName());
                assertText(descriptor.getDisplayName());
                if (descriptor instanceof EnumPropertyDescriptor)
                {
                    Arrays.stream(((EnumPropertyDescriptor) descriptor).getTags()).forEach(BeanInfoTest::assertText);
                }
            }
            // Splitting "" gives [""], so a class with no properties is compared as {""} against
            // {""}. The class name is the failure message.
            assertEquals(new TreeSet<>(Arrays.asList(atom.getValue().split(" "))), names.isEmpty() ? Set.of("") : names,
                    atom.getKey().getName());
        }
        PropertyDescriptor action = Arrays.stream(Introspector.getBeanInfo(ExecuteReadFWInfo.class).getPropertyDescriptors())
                .filter(descriptor -> descriptor.getName().equals("action")).findFirst().orElseThrow();
        // The seven tags are checked in order, because the position of a tag in the array is the
        // order of the choices.
        assertArrayEquals(new String[] {"Read all", "Only current ID", "All flashware IDs", "Code info", "Data info",
                "Boot info", "Protocol"}, ((EnumPropertyDescriptor) action).getTags());
        assertEquals("Refresh coding context structure", GetCodingContextBeanInfo.STR_REFRESH_CODING_CONTEXT_STRUCTURE);
        assertEquals("hideOnIdentScreen is deprecated and does not work anymore",
                DAIAquaIdentSpecificBeanInfo.TEXT_CHECKERROR_DEPRECATED_NOTWORKING);
    }

    /** A text from a bundle: not the placeholder Res gives for a missing key. */
    private static void assertText(String text)
    {
        // Null, empty or "!"-prefixed texts count as missing, the last being the form the class
        // comment gives for a key absent from the bundle.
        assertFalse(text == null || text.isEmpty() || text.startsWith("!"), "missing text: " + text);
    }
}
