// Stand-in for GRADEX (CAESAR): the link to an ECU over a logical link of the ASAM server; its children are its services.
package com.teradyne.ds.gradex.asam3d;

import asam.d.MCDDbLocation;
import asam.d.MCDException;
import asam.d.MCDLogicalLink;
import asam.d.MCDResult;
import asam.d.SimulatedEcu;

import com.teradyne.ds.gradex.atom.ContainerAtom;
import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.exception.CommunicationException;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dDiagComPrimitive;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dLink;
import com.teradyne.ds.gradex.ifc.asam3d.ICAsam3dVariantIdentificationService;
import com.teradyne.ds.gradex.interactor.ObserverAttributes;
import com.teradyne.ds.gradex.tactic.TacticContext;

import java.util.List;

public class Asam3dLink extends ContainerAtom implements ICAsam3dLink
{
    private MCDLogicalLink logicalLink;
    private String dbDataVersion;

    @Override
    public String getXmlTag()
    {
        return "Asam3dLink";
    }

    @Override
    public Implementor getImplementor()
    {
        return Implementor.CAESAR;
    }

    public MCDLogicalLink getMCDLogicalLink() throws MCDException
    {
        return logicalLink;
    }

    public void setMCDLogicalLink(MCDLogicalLink logicalLink)
    {
        this.logicalLink = logicalLink;
    }

    /** The CBF version of the database. */
    public String getDBDataVersion()
    {
        return dbDataVersion;
    }

    public void setDBDataVersion(String dbDataVersion)
    {
        this.dbDataVersion = dbDataVersion;
    }

    /** The database location the services are found in. */
    protected MCDDbLocation dbLocation() throws MCDException
    {
        return logicalLink.getDbObject().getDbLocation();
    }

    @Override
    public String getMCDShortId()
    {
        try
        {
            return logicalLink.getDbObject().getShortName();
        }
        catch (MCDException e)
        {
            return getIdentifier();
        }
    }

    @Override
    public ICAsam3dDiagComPrimitive getServiceById(String id)
    {
        GrAtom service = findChild(id);
        return service instanceof ICAsam3dDiagComPrimitive ? (ICAsam3dDiagComPrimitive) service : null;
    }

    @Override
    public ICAsam3dVariantIdentificationService getVariantIdentificationService()
    {
        return new ICAsam3dVariantIdentificationService()
        {
            @Override
            public Implementor getImplementor()
            {
                return Asam3dLink.this.getImplementor();
            }

            @Override
            public MCDResult executeSync(ObserverAttributes attributes) throws CommunicationException
            {
                return getConnectedEcu().request(MCDLogicalLink.VARIANT_IDENTIFICATION, List.of());
            }
        };
    }

    @Override
    public boolean isCommStarted()
    {
        return logicalLink.isOnline();
    }

    @Override
    public void startComm(TacticContext context) throws CommunicationException
    {
        try
        {
            logicalLink.open();
        }
        catch (MCDException e)
        {
            throw new CommunicationException(this, e.getMessage());
        }
    }

    @Override
    public void stopComm(TacticContext context)
    {
        logicalLink.close();
    }

    /** The ECU behind the link; fails when communication is not started. */
    public SimulatedEcu getConnectedEcu() throws CommunicationException
    {
        try
        {
            return logicalLink.getEcu();
        }
        catch (MCDException e)
        {
            throw new CommunicationException(this, e.getMessage());
        }
    }
}
