// Stand-in for GRADEX: an atom with ordered children; internal folders are looked through.
package com.teradyne.ds.gradex.atom;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public abstract class ContainerAtom extends GrAtom
{
    private static final Logger LOGGER = LogManager.getLogger(ContainerAtom.class);
    private final List<GrAtom> children = new ArrayList<>();
    private boolean childrenLoaded;

    /** Runs once, when the atom joins an owner or its children are first read. */
    protected void loadChildren() throws Exception
    {
    }

    public boolean isChildrenLoaded()
    {
        return childrenLoaded;
    }

    private List<GrAtom> children()
    {
        if (!childrenLoaded)
        {
            childrenLoaded = true;
            try
            {
                loadChildren();
            }
            catch (Exception e)
            {
                LOGGER.error("Loading the children failed: " + getUrlString(), e);
            }
        }
        return children;
    }

    public ContainerAtom asContainerAtom()
    {
        return this;
    }

    public void add(GrAtom child)
    {
        children().add(child);
        child.setOwner(this);
        if (child instanceof ContainerAtom)
        {
            ((ContainerAtom) child).children();
        }
    }

    public boolean remove(GrAtom child)
    {
        boolean removed = children().remove(child);
        if (removed)
        {
            child.setOwner(null);
        }
        return removed;
    }

    public int size()
    {
        return children().size();
    }

    public int childrenCount()
    {
        return size();
    }

    /** The child with this identifier, looking through internal folders in order. */
    public GrAtom findChild(String identifier)
    {
        for (GrAtom child : children())
        {
            if (identifier.equals(child.getIdentifier()))
            {
                return child;
            }
            GrAtom found = child instanceof InternalFolder ? ((InternalFolder) child).findChild(identifier) : null;
            if (found != null)
            {
                return found;
            }
        }
        return null;
    }

    /** The first child of that type, or the target of a shortcut child that is of that type. */
    public <T> T findChild(Class<T> type)
    {
        for (GrAtom child : children())
        {
            T found = child.getRefObject(child, type);
            if (found != null)
            {
                return found;
            }
        }
        return null;
    }

    /** Every child of that type, looking through internal folders in order. */
    public <T> Collection<T> getContents(Class<T> type)
    {
        List<T> contents = new ArrayList<>();
        for (GrAtom child : children())
        {
            if (type.isInstance(child))
            {
                contents.add(type.cast(child));
            }
            if (child instanceof InternalFolder)
            {
                contents.addAll(((InternalFolder) child).getContents(type));
            }
        }
        return contents;
    }
}
