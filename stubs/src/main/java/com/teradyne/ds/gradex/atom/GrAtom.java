// Stand-in for GRADEX: the atom, element of a testplan tree, with its nucleus, flags, enable and references.
package com.teradyne.ds.gradex.atom;

import com.teradyne.ds.gradex.base.Model;
import com.teradyne.ds.gradex.base.Session;
import com.teradyne.ds.gradex.component.Component;
import com.teradyne.ds.gradex.value.BooleanValue;

public abstract class GrAtom implements Model
{
    private String identifier;
    private GrAtom owner;
    private Nucleus nucleus;
    private boolean persistent;
    private boolean hidden;
    private boolean ignoreParentEnable;
    private BooleanValue enable;
    private String comment;
    private int flags;

    protected Nucleus createNucleus()
    {
        return new Nucleus();
    }

    public Nucleus getNucleus()
    {
        if (nucleus == null)
        {
            nucleus = createNucleus();
        }
        return nucleus;
    }

    public abstract String getXmlTag();

    public String getIdentifier()
    {
        return identifier;
    }

    public void setIdentifier(String identifier)
    {
        this.identifier = identifier;
    }

    public GrAtom getOwner()
    {
        return owner;
    }

    void setOwner(GrAtom owner)
    {
        this.owner = owner;
    }

    public void setPersistent(boolean persistent)
    {
        this.persistent = persistent;
    }

    public boolean isHidden()
    {
        return hidden;
    }

    public void setHidden(boolean hidden)
    {
        this.hidden = hidden;
    }

    public void setIgnoreParentEnable(boolean ignoreParentEnable)
    {
        this.ignoreParentEnable = ignoreParentEnable;
    }

    public BooleanValue getEnableObject()
    {
        return enable;
    }

    public void setEnable(BooleanValue enable)
    {
        this.enable = enable;
    }

    /** False when the own enable is false, or the owner is disabled and its enable is not ignored. */
    public boolean isEnabled()
    {
        if (enable != null && !Boolean.TRUE.equals(enable.getBooleanValue()))
        {
            return false;
        }
        return ignoreParentEnable || owner == null || owner.isEnabled();
    }

    public void setFlag(short flag, boolean set)
    {
        flags = set ? flags | flag : flags & ~flag;
    }

    public void setComment(String comment)
    {
        this.comment = comment;
    }

    /** Tells the authoring system's property sheets of a change; none listens here. */
    protected void firePropertyChange(String property, Object oldValue, Object newValue)
    {
    }

    public Session getSession()
    {
        GrAtom root = this;
        while (root.owner != null)
        {
            root = root.owner;
        }
        return root instanceof Session ? (Session) root : null;
    }

    /** The component URL, then '#' and the path below the component; without a component the path from the root. */
    public String getUrlString()
    {
        Component component = getAncestor(Component.class);
        StringBuilder path = new StringBuilder();
        for (GrAtom atom = this; atom != component && atom.owner != null; atom = atom.owner)
        {
            path.insert(0, "/" + String.valueOf(atom.identifier).replace(" ", "%20"));
        }
        if (component == null)
        {
            return path.length() == 0 ? "/" : path.toString();
        }
        return component.getUrlString() + "#" + path.substring(1);
    }

    /** Resolves a reference (the atom itself, a shortcut or a URL) to a T, null when it does not lead to one. */
    public <T> T getRefObject(Object ref, Class<T> type)
    {
        if (ref instanceof String)
        {
            Session session = getSession();
            ref = session == null ? null : session.getAtomFromUrl((String) ref);
        }
        if (ref instanceof GrShortcut && !type.isInstance(ref))
        {
            GrShortcut shortcut = (GrShortcut) ref;
            return shortcut.getRefObject(shortcut.getTargetValue(), type);
        }
        return type.isInstance(ref) ? type.cast(ref) : null;
    }

    public <T> T getInstanceOf(Class<T> type)
    {
        return getRefObject(this, type);
    }

    public <T> T getAncestor(Class<T> type)
    {
        for (GrAtom atom = owner; atom != null; atom = atom.owner)
        {
            if (type.isInstance(atom))
            {
                return type.cast(atom);
            }
        }
        return null;
    }
}
