// Stand-in for GRADEX: the session, root of the atom tree, with its named services and URL resolution.
package com.teradyne.ds.gradex.base;

import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.service.ServiceSelector;

import java.util.HashMap;
import java.util.Map;

public class Session extends ContainerAtom
{
    private static volatile Session currentSession;
    private final Map<ServiceSelector, Object> services = new HashMap<>();

    public Session()
    {
        setIdentifier("Session");
        currentSession = this;
    }

    /** The session of the running testplan: the one made last. */
    public static Session getCurrentSession()
    {
        return currentSession;
    }

    @Override
    public String getXmlTag()
    {
        return "Session";
    }

    public void putService(ServiceSelector selector, Object service)
    {
        services.put(selector, service);
    }

    public Object getService(ServiceSelector selector)
    {
        return services.get(selector);
    }

    /** Resolves a URL of the form /a/b#c/d (see GrAtom.getUrlString), null when it leads nowhere. */
    public GrAtom getAtomFromUrl(String url)
    {
        int hash = url.indexOf('#');
        GrAtom atom = walk(this, hash < 0 ? url : url.substring(0, hash));
        return hash < 0 || atom == null ? atom : walk(atom, url.substring(hash + 1));
    }

    private static GrAtom walk(GrAtom from, String path)
    {
        GrAtom atom = from;
        for (String id : path.split("/"))
        {
            if (id.isEmpty())
            {
                continue;
            }
            if (!(atom instanceof ContainerAtom))
            {
                return null;
            }
            atom = ((ContainerAtom) atom).findChild(id.replace("%20", " "));
        }
        return atom;
    }
}
