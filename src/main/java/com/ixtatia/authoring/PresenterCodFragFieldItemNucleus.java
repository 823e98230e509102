/*
 * Holds the persistent state of a PresenterCodFragFieldItem: an untyped reference to its text
 * table parameter and the integer localisation mode. Each setter returns the previous value, which
 * the item passes on in its property-change event. writeObject and readObject handle the inherited
 * state first, then the reference, then the integer. Both must keep that order, or stored models
 * will be read into the wrong fields.
 */
package com.ixtatia.authoring;

import com.teradyne.ds.gradex.atom.GrAtom;
import com.teradyne.ds.gradex.authoring.PresenterFieldItemNucleus;
import com.teradyne.ds.io.ModelInput;
import com.teradyne.ds.io.ModelOutput;

import java.io.IOException;

public class PresenterCodFragFieldItemNucleus extends PresenterFieldItemNucleus
{
  
	  private Object textTableParameter;
	  private int    localisation;

	   public Object getTextTableParameter()
	    {
	        return textTableParameter;
	    }
	 
	    public Object setTextTableParameter( Object newTextTableParameter )
	    {
	        Object old = this.textTableParameter;
	        this.textTableParameter = newTextTableParameter;
	        return old;
	    }

	    public int getLocalisation()
	    {
	        return localisation;
	    }

	    public int setLocalisation( int newLocalisation )
	    {
	        int old = this.localisation;
	        this.localisation = newLocalisation;
	        return old;
	    } 
	    
	    /** {@inheritDoc} */
	    @Override
	    public void writeObject( ModelOutput out, GrAtom owner ) throws IOException
	    {
	        super.writeObject(out, owner);
	        writeReference(out, owner, textTableParameter);
	        out.writeInteger(localisation);
	    }

	    /** {@inheritDoc} */
	    @Override
	    public void readObject( ModelInput in, GrAtom owner ) throws IOException
	    {
	        super.readObject(in, owner);
	        textTableParameter = in.readObject(Object.class);
	        localisation = in.readInteger();
	    }
	
}
