/*
 * Runs a map search for points of interest that can combine two sources: the branch/ATM lookup and
 * the offers lookup. init uses the search type to decide which of the two sub-operations to create
 * and initialize. execute runs the ones that type needs. getResult merges both lists and sorts
 * them when both sources exist, or otherwise returns the single list. init must run first, since
 * execute and getResult read the fields it sets.
 */
package cl.santander.santanderCL.operations.maps;

import android.util.DisplayMetrics;

import cl.santander.santanderCL.data.response.Info;
import cl.santander.santanderCL.data.response.ItemPOI;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.operations.IBusiness;
import cl.santander.santanderCL.utils.Constant;
import cl.santander.santanderCL.utils.Utils;

import java.util.ArrayList;

public class BuscarPOI implements IBusiness {
	OfertasImperdibles ofertas;
	BuscarSucursales sucursales;

	/**
	 * Set by init and used by both switches; a sub-operation field stays null when the type does
	 * not need that source.
	 */
	Constant.TIPO_BUSQUEDA tipo;

	@Override
	public void execute() throws SoapFaultException, InfoException, Exception {
		// Records an offers failure so the branch step can tell whether both sources failed.
		boolean exOfertas = false;

		switch (tipo) {
			case SUCURSALES:
				sucursales.execute();
				break;
			case IMPERDIBLES:
				ofertas.execute();
				break;
			case TODOS:
				// In the combined cases, a failure of one source is only printed and the search
				// still succeeds with the other source's results. Only when both sources fail does
				// an InfoException with ERROR_IMPERDIBLES_CAJEROS replace the original errors.
				try{
					ofertas.execute();
				}catch(Exception ex){
					ex.printStackTrace();
					exOfertas = true;
				}

				try{
					sucursales.execute();
				}catch(Exception ex){
					ex.printStackTrace();
					if(exOfertas){
						throw new InfoException(new Info("16", Constant.ERROR_IMPERDIBLES_CAJEROS));
					}
				}
				break;
			case CAJEROS:
				sucursales.execute();
				break;
			case IMPERDIBLES_CAJEROS:
				try{
					ofertas.execute();
				}catch(Exception ex){
					ex.printStackTrace();
					exOfertas = true;
				}

				try{
					sucursales.execute();
				}catch(Exception ex){
					ex.printStackTrace();
					if(exOfertas){
						throw new InfoException(new Info("16", Constant.ERROR_IMPERDIBLES_CAJEROS));
					}
				}
				break;
			case IMPERDIBLES_SUCURSALES:
				// Same tolerant pattern, with the branch search using the "SUC" code.
				try{
					ofertas.execute();
				}catch(Exception ex){
					ex.printStackTrace();
					exOfertas = true;
				}

				try{
					sucursales.execute();
				}catch(Exception ex){
					ex.printStackTrace();
					if(exOfertas){
						throw new InfoException(new Info("16", Constant.ERROR_IMPERDIBLES_CAJEROS));
					}
				}
				break;
			case SUCURSALES_CAJEROS:
				sucursales.execute();
				break;
		}
	}

	public ArrayList<ItemPOI> getResult() {
		if(sucursales != null && ofertas != null){
			ArrayList<ItemPOI> ret;

			int sizeSucursales = 0;
			int sizeImperdibles = 0;

			if(sucursales != null){
				if(sucursales.getResult() != null){
					sizeSucursales = sucursales.getResult().size();
				}
			}
			if(ofertas != null){
				if(ofertas.getResult() != null){
					sizeImperdibles = ofertas.getResult().size();
				}
			}

			ret = new ArrayList<ItemPOI>(sizeSucursales + sizeImperdibles);
			if(sucursales != null){
				if(sucursales.getResult() != null){
					ret.addAll(sucursales.getResult());
				}
			}
			if(ofertas != null){
				if(ofertas.getResult() != null){
					ret.addAll(ofertas.getResult());
				}
			}
			ret = Utils.ordenarItemPOI(ret, Constant.TIPO_ORDER.ASCENDENTE);
			return ret;
		}else{
			// Single-source types return that operation's list as is, without the sort applied
			// above.
			if(sucursales != null){
				return sucursales.getResult();
			}else{
				return ofertas.getResult();
			}
		}
	}

	public void init(double latitudActual, double longitudActual,
					 int radio, ArrayList<String> codigosCategorias,
					 Constant.TIPO_BUSQUEDA tipoBusqueda, DisplayMetrics metrics, int numPOI) throws Exception {
		// Exactly 0,0 coordinates are rejected with a bare Exception before any field is set, so a
		// failed init leaves the type and the sub-operations unchanged.
		if (latitudActual == 0 && longitudActual == 0) {
			throw new Exception();
		}

		tipo = tipoBusqueda;

		// The branch lookup receives the search radius and a type code ("SUC", "CAJ" or "SYC").
		// The offers lookup always receives 0 as its radius argument, plus the categories and
		// display metrics.
		switch(tipo){
			case SUCURSALES:
				sucursales = new BuscarSucursales();
				sucursales.init(latitudActual, longitudActual, radio, numPOI, "SUC");
				break;
			case IMPERDIBLES:
				ofertas = new OfertasImperdibles();
				ofertas.init(latitudActual, longitudActual, 0, codigosCategorias, metrics, numPOI);
				break;
			case CAJEROS:
				sucursales = new BuscarSucursales();
				sucursales.init(latitudActual, longitudActual, radio, numPOI, "CAJ");
				break;
			case TODOS:
				sucursales = new BuscarSucursales();
				sucursales.init(latitudActual, longitudActual, radio, numPOI, "SYC");
				ofertas = new OfertasImperdibles();
				ofertas.init(latitudActual, longitudActual, 0, codigosCategorias, metrics, numPOI);
				break;
			case IMPERDIBLES_CAJEROS:
				ofertas = new OfertasImperdibles();
				ofertas.init(latitudActual, longitudActual, 0, codigosCategorias, metrics, numPOI);
				sucursales = new BuscarSucursales();
				sucursales.init(latitudActual, longitudActual, radio, numPOI, "CAJ");
				break;
			case IMPERDIBLES_SUCURSALES:
				ofertas = new OfertasImperdibles();
				ofertas.init(latitudActual, longitudActual, 0, codigosCategorias, metrics, numPOI);
				sucursales = new BuscarSucursales();
				sucursales.init(latitudActual, longitudActual, radio, numPOI, "SUC");
				break;
			case SUCURSALES_CAJEROS:
				sucursales = new BuscarSucursales();
				sucursales.init(latitudActual, longitudActual, radio, numPOI, "SYC");
				break;
		}
	}
}
