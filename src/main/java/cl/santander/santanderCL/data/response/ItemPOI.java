/*
 * Wraps either an ItemImperdible offer or an ItemSucursal branch as one map point, so callers read
 * address, distance, icon, coordinates and name without checking the kind. The tipo set in the
 * constructor decides every delegation: IMPERDIBLE goes to the offer, any other type goes to the
 * branch. Only one of the two references is set; the other stays null.
 */
package cl.santander.santanderCL.data.response;

import android.graphics.drawable.Drawable;

import cl.santander.santanderCL.utils.Constant;

import java.io.Serializable;

public class ItemPOI implements Serializable {

	ItemImperdible oferta;
	ItemSucursal sucursal;
	Constant.TIPO_POI tipo;

	public ItemPOI(ItemImperdible item) {
		tipo = Constant.TIPO_POI.IMPERDIBLE;
		oferta = item;

	}

	public ItemPOI(ItemSucursal item) {
		// The type comes from the branch itself, so a branch must not report IMPERDIBLE, or the
		// getters would call the null offer.
		tipo = item.getTipoServicio();
		sucursal = item;

	}

	public String getDireccion() {
		if (tipo == Constant.TIPO_POI.IMPERDIBLE)
			return oferta.getDireccion();
		else
			return sucursal.getDireccion();
	}

	public double getDistancia() {
		if (tipo == Constant.TIPO_POI.IMPERDIBLE)
			return oferta.getDistancia();
		else
			return sucursal.getDistancia();
	}

	public String getDistanciaScreen() {
		if (tipo == Constant.TIPO_POI.IMPERDIBLE)
			return oferta.getDistanciaScreen();
		else
			return sucursal.getDistanciaScreen();
	}

	public Drawable getIcono() {
		if (tipo == Constant.TIPO_POI.IMPERDIBLE)
			return oferta.getIcono();
		else
			return sucursal.getIcono();
	}

	public double getLatitud() {
		if (tipo == Constant.TIPO_POI.IMPERDIBLE)
			return oferta.getLat();
		else
			return sucursal.getLatitud();
	}

	public double getLongitud() {
		if (tipo == Constant.TIPO_POI.IMPERDIBLE)
			return oferta.getLng();
		else
			return sucursal.getLongitud();
	}

	/**
	 * Branches have two name sources: CAJERO uses getNombreCajero, and every other branch type
	 * uses its establecimiento.
	 */
	public String getNombre() {
		if (tipo == Constant.TIPO_POI.IMPERDIBLE)
			return oferta.getNombre();

		if (tipo == Constant.TIPO_POI.CAJERO)
			return sucursal.getNombreCajero();

		return sucursal.getEstablecimiento();
	}

	public ItemImperdible getOferta() {
		return oferta;
	}

	public ItemSucursal getSucursal() {
		return sucursal;
	}

	public Constant.TIPO_POI getTipo() {
		return tipo;
	}

	public void setIcono(Drawable icono) {

		if (tipo == Constant.TIPO_POI.IMPERDIBLE)
			oferta.setIcono(icono);
		else
			sucursal.setIcono(icono);
	}

}
