// Stand-in for the ECUs behind the ASAM server: answers each service from the data it is given, chosen by the request;
// a request it has no answer for gets a negative response.
package asam.d;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SimulatedEcu
{
    private record Answer(String service, String selector, MCDResult result)
    {
    }

    private final List<Answer> answers = new ArrayList<>();
    private final Map<String, byte[]> codings = new HashMap<>();
    private final Map<String, String> meanings = new HashMap<>();

    /** The service answers with the result when its request holds the selector (null: any request); the latest answer given wins. */
    public SimulatedEcu answer(String service, String selector, MCDResult result)
    {
        answers.add(new Answer(service, selector, result));
        return this;
    }

    /** The latest answer of the service that fits the request values; without one, a negative response, never null. */
    public MCDResult request(String service, Collection<String> requestValues)
    {
        for (int i = answers.size() - 1; i >= 0; i--)
        {
            Answer answer = answers.get(i);
            if (answer.service().equals(service) && (answer.selector() == null || requestValues.contains(answer.selector())))
            {
                return answer.result();
            }
        }
        return new MCDResult(new MCDError("Negative response", 0x31, "requestOutOfRange: " + service));
    }

    /** The coding bytes of a var coding domain and its fragments' meanings, given as fragment, meaning pairs. */
    public SimulatedEcu coding(String domain, byte[] coding, String... fragmentMeanings)
    {
        codings.put(domain, coding);
        for (int i = 0; i + 1 < fragmentMeanings.length; i += 2)
        {
            meanings.put(domain + "/" + fragmentMeanings[i], fragmentMeanings[i + 1]);
        }
        return this;
    }

    public byte[] getCoding(String domain)
    {
        return codings.get(domain);
    }

    public String getMeaning(String domain, String fragment)
    {
        return meanings.get(domain + "/" + fragment);
    }
}
