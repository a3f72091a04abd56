package EllaNor.sOM_untangler;

import java.awt.Frame;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;

import org.colos.ejs.external.ExternalApp;
import org.opensourcephysics.ejs.AbstractModel;
import org.opensourcephysics.ejs.LauncherApplet;
import org.opensourcephysics.ejs.Simulation;
import org.opensourcephysics.ejs.View;
import org.opensourcephysics.tools.ResourceLoader;

/**
 * EJS model: a mapsize x mapsize grid of 2-D weight vectors, each pulled toward random points in
 * the map area so the grid spreads out and untangles.
 */
public class SOM_untangler extends AbstractModel {

  // Utility fields used by all models
  public SOM_untanglerSimulation _simulation = null;
  public SOM_untanglerView _view = null;
  public SOM_untangler _model = this;
  static {
    // Static, so the resource search paths and library path are in place before any instance loads
    // its view or files.
    ResourceLoader.addSearchPath("EllaNor/sOM_untangler/files");
  	ResourceLoader.addSearchPath("EllaNor/sOM_untangler/files/EllaNor");
  	ResourceLoader.addSearchPath("EllaNor");
    Simulation.setPathToLibrary("../../../");
  }

  public static void main(String[] _args) {
    new SOM_untangler(_args);
  }

  // Constructors

  /**  
  * Constructor without arguments, not standalone
  */
  public SOM_untangler() {
    this(null, null, null, null, null, false);
  }

  /**
  * Standalone constructor with command-line arguments
  */
  public SOM_untangler(final String[] _arguments) {
    this(null, null, null, null, _arguments, true);
  }

  /**
  * General constructor
  */
  public SOM_untangler(final String _viewName, final Frame _viewFrame, final URL _codebase, final LauncherApplet _applet, final String[] _arguments, boolean isStandalone) {
    __theArguments = _arguments;
    __theApplet = _applet;
    // Hack to have points in xml using the period for decimal separator (e.g., in points)
    NumberFormat format = NumberFormat.getInstance(); 
    if (format instanceof DecimalFormat) {
      DecimalFormatSymbols symbols = ((DecimalFormat)format).getDecimalFormatSymbols();
      symbols.setDecimalSeparator('.');
      ((DecimalFormat)format).setDecimalFormatSymbols(symbols);
    }

    // The simulation constructor already stores itself and the view into this model, so the next
    // line reassigns the same view.
    _simulation = new SOM_untanglerSimulation(this, _viewName, _viewFrame, _codebase, isStandalone);
    _view = (SOM_untanglerView) _simulation.getView();
    _simulation.processArguments(_arguments);
      
  }

  // Methods used by Open Source physics

  /** 
  * This method gets the view (if any) 
  */
  public View getView() {
      return _view;
  }

  /**
  * This method gets the simulation
  */
  public Simulation getSimulation() {
      return _simulation;
  }

  /**
  * This method initializes the Solvers when resetting the simulation
  */
  @Override
  public void _resetSolvers() {
    _external.resetIC();
  }
  //---------------------------------------------------------------------------
  // The routines that allow communication with External Apps 
  //---------------------------------------------------------------------------

  /** 
  * This method should return the initialization commands to be sent to external Apps 
  */
  public String _externalInitCommand(final String _appID) {
    // External apps receive an empty init command.
    return "";
  }

  /**
  * Sets the values coming from the controls of an external application
  */
  synchronized public void _externalSetValues(final boolean _isActive, final ExternalApp _app) {
  }

  /** 
  * Gets the values to the controls of an external application
  */
  synchronized public void _externalGetValues(final boolean _isActive, final ExternalApp _app) {
  }


  // Variables declared by user

  public int mapsize;
  public double displacement;
  public double[][][] weights;
  public int cycle;
  public int i;
  public int j;
  public double xa;
  public double ya;
  public double ndrop = 0.0;
  public double adjustment;
  public boolean minnhoodisone;
  public double adjustsize = 0.0;
  public double rubble;
  public int besti;
  public int bestj;
  public double diff;
  public double bestdiff;
  public double distance = 0.0;
  public double mult1;
  public double mult2;
  public double[] x;
  public double[] y;
  public int np;
  public double[] linex;
  public double[] liney;
  public double[] linedx;
  public double[] linedy;
  public int nlines;
  public int istart;
  public int iend;
  public int jstart;
  public int jend;
  public int speed;
  public double nhood;
  public int top;
  public int bottom;
  public int left;
  public int right;
  public boolean gaussian;
  public boolean linear;
  public boolean mexhat;

  // Declarations

  public void _initialization1() {
    // With mapsize 20: nhood starts at 4 and adjustsize is 0.0001.
    mapsize = 20;
    nhood = mapsize * .2;
    ndrop = .001;
    speed = 1;
    adjustment = .1;
    adjustsize = .1 * .001;
    minnhoodisone = true;
    cycle = 0;
    gaussian = false;
    mexhat = false;
    linear = true;
    for(i = 0; i<mapsize; i++) { 
      for(j = 0; j<mapsize; j++) { 
      		// Weights start in [1, mapsize). mapsize must stay at or below 40 to fit the arrays
      		// from reset().
      		weights[i][j][0] = 1+ Math.random()*(mapsize-1);
			weights[i][j][1] = 1+ Math.random()*(mapsize-1);
      }
    }
  } 

  public void _evolution1() {
    cycle++;
    // With nhood 4 and ndrop 0.001, nhood reaches the floor of 1 after 3000 cycles.
    nhood = nhood - ndrop;
    if(nhood <0.0) {
      nhood = 0.0;
    }
    if(minnhoodisone) {
     if(nhood< 1) {
      nhood = 1;
     }
    }
    // Adjustment falls from 0.1 by adjustsize each cycle and never goes below adjustsize itself.
    adjustment = adjustment - adjustsize;
    if(adjustment<adjustsize) {
      adjustment = adjustsize;
    }
	// speed is the number of training samples taken per step.
	for (int a=0;a<speed;a++) {
		//choose a random point in the map area to adjust the weights
		xa=Math.random()*(mapsize-1);
		ya=Math.random()*(mapsize-1);
		//find closest matching vector
		besti=0;
		bestj=0;
		// 500 exceeds any L1 distance inside the map for mapsize up to 40. Strict < keeps the
		// first cell on ties.
		bestdiff=500;	
		for(i = 0; i<mapsize; i++) { 
			for(j = 0; j<mapsize; j++) { 
			diff=Math.abs(xa-weights[i][j][0])+Math.abs(ya-weights[i][j][1]);
			if(diff<bestdiff) {
				bestdiff=diff;
				besti=i;
				bestj=j;
			}
			}
	  	}
		//adjust the weight by the adjustment factor towards the chosen point
	  	weights[besti][bestj][0]=weights[besti][bestj][0]*(1-adjustment)+adjustment*xa;
	  	weights[besti][bestj][1]=weights[besti][bestj][1]*(1-adjustment)+adjustment*ya;
	  	//now adjust the weights in the neighborhood around the best matching cell
	  	int inhood=(int)nhood;
		//calculate the boundaries of the neighborhood
	  	if(inhood>0) {
		  	// Clamp the square neighbourhood to the grid; its corners lie up to inhood*sqrt(2)
		  	// away.
		  	left=besti-inhood;
			if(left<0) {
				left=0;
		  	}
		  	right=besti+inhood;
		 	if(right>mapsize-1) {
				right=mapsize-1;
			}
		  	top=bestj-inhood;
			if(top<0) {
				top=0;
		  	}
		  	bottom=bestj+inhood;
			if(bottom>mapsize-1) {
				bottom=mapsize-1;
			}
			for(i=left;i<=right;i++) {
				for(j=top;j<=bottom;j++) {
					//calculate the distance away from best matching pixel
					distance=Math.sqrt((besti-i)*(besti-i)+(bestj-j)*(bestj-j));
					//linear neighborhood function: the full adjustment at the best cell, none from nhood on
					double multiplier=(Math.max(0.0,nhood-distance)*adjustment)/nhood;
					if(linear) {
						// Weighted mean: a multiplier of 0.1 moves the weight 1/11 of the way
						// toward the sample.
						weights[i][j][0]=(weights[i][j][0]+multiplier*xa)/(1+multiplier);
						weights[i][j][1]=(weights[i][j][1]+multiplier*ya)/(1+multiplier);
					}
				}
			}  		
	  	}
	}
	//update the arrays to be plotted in the display panel	
    np=0;
	// Row-major flatten, so np ends at mapsize^2. x and y hold 500, which limits mapsize to 22.
	for(i = 0; i<mapsize; i++) { 
		for(j = 0; j<mapsize; j++) { 
		  	x[np]=weights[i][j][0];
		  	y[np]=weights[i][j][1];
			np++;
		}
	}
	//the links now
	nlines=0;
	for(i = 0; i<mapsize; i++) { 
		for(j = 0; j<mapsize; j++) {
			// i1 takes only i-1 and i, and j1 takes only j-1 and j. Each cell therefore emits
			// itself (zero length), its i-1 link and its j-1 link. For mapsize 20 that is 400 +
			// 760 = 1160 entries, within 2500.
			istart=i-1;
			if(istart<0) {
				istart=0;
	  		}
			iend=i+1;
			if(iend>mapsize) {
				iend=mapsize;
	  		}
			jstart=j-1;
			if(jstart<0) {
				jstart=0;
	  		}
			jend=j+1;
			if(jend>mapsize) {
				jend=mapsize;
	  		}
			for(int i1=istart;i1<iend;i1++) {
				for(int j1=jstart;j1<jend;j1++) {
					if(i1==i||j1==j) {
			   			linex[nlines]=weights[i][j][0];
						liney[nlines]=weights[i][j][1];	
						linedx[nlines]=-weights[i][j][0]+weights[i1][j1][0];
						linedy[nlines]=-weights[i][j][1]+weights[i1][j1][1];	
						nlines++;
					}
				}
			}
		}
	}
  } 
  
  //Accessible variables and methods


	/** Method to retrieve maximumX for element DrawingPanel */
	public double _method_for_DrawingPanel_maximumX() {
	    // Three units of margin beyond the largest coordinate.
	    return  mapsize+3;
	}

  /** Method to retrieve maximumY for element DrawingPanel */
  public double _method_for_DrawingPanel_maximumY() {
      return  mapsize+3;
  }

    //Run simulations

  /** Method run for activity Play[0] */
  public void _method_for_Play_action() {
  _play();
  }


  /** Method run for activity Pause[0] */
  public void _method_for_Pause_action() {
  _pause();
  }


  /** Method run for activity Reset[0] */
  public void _method_for_Reset_action() {
  _reset();
  }


  /** Method run for activity Step[0] */
  public void _method_for_Step_action() {
  _step();
  }


	/** Method to retrieve maximum for element Neighborhood_size_slider */
	public double _method_for_Neighborhood_size_slider_maximum() {
	    // Slider limit for nhood: 18 when mapsize is 20.
	    return  mapsize-2;
	}


  // Reset

  /** Procedure to initialize variables, but _not_ enter them into data. */
  public synchronized void reset() {
    // Fixed capacities; these bound mapsize as noted in the initialization and evolution.
    weights = new double[40][40][2];
    ndrop = 0.0;
    adjustsize = 0.0;
    distance = 0.0;
    x = new double[500];
    y = new double[500];
    linex = new double[2500];
    liney = new double[2500];
    linedx = new double[2500];
    linedy = new double[2500];
  }


  /** Procedure to initialize the variables, and enter them into data */
  public synchronized void initialize() {
    // _initialization1 writes into arrays that reset() must already have allocated.
    _initialization1();
    _resetSolvers();
  }


  // Evolution

  /** Evolution function for all variables */
  public synchronized void step() {
    _evolution1();

  }


  // Custom

  /** Custom procedure */
  public synchronized void update() {
	}


  
    // Recover the memory used by big arrays
    public void _freeMemory() {
        weights = null;
        x = null;
        y = null;
        linex = null;
        liney = null;
        linedx = null;
        linedy = null;
        System.gc(); 
    }

    public static String _getEjsModel() {
      return "EllaNor/SOM-untangler.xml";
    }

    public static ArrayList _getEjsResources() {
      return new ArrayList();
    }

}
