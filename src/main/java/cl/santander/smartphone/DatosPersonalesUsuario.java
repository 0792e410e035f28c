/*
 * Holds a user's data: PIN, name, RUT, profile and the EscalaresCruceProductoOnline values, read
 * and written through plain getters and setters.
 */
package cl.santander.smartphone;

import cl.santander.santanderCL.data.response.EscalaresCruceProductoOnline;
import cl.santander.santanderCL.utils.Constant.PERFIL;

public class DatosPersonalesUsuario {
	
	//DATOS DE SEBCION DE USUARIO
	private String pin_usuario;
	
	
	//DATOS DE USUARIO
	private String nombre_usuario;
	private String rut_usuario;
	
	//DATOS PERFIL
	private PERFIL m_iUserProfile;

	//ESCALARES
	private EscalaresCruceProductoOnline m_escalares;
	
	/**
	 * Starts with an empty name and RUT and the SIN_PERFIL profile.
	 */
	public DatosPersonalesUsuario(){
		
		nombre_usuario = "";
		rut_usuario = "";
		m_iUserProfile =  PERFIL.SIN_PERFIL;
	}
	
	/**
	 * Leaves the profile null, so comparing getPerfil against any PERFIL value gives no match
	 * until setPerfil is called. The PIN and escalares also stay null.
	 */
	public DatosPersonalesUsuario(String rut ,String nombre){
		
		this.nombre_usuario = nombre;
		this.rut_usuario = rut;
	}
	
	
	public EscalaresCruceProductoOnline getEscalares(){
		
		return m_escalares;
	}
	
	public String getNombre_usuario() {
		return nombre_usuario;
	}
	public PERFIL getPerfil(){
		
		return m_iUserProfile;
	}
	
	public String getPin_usuario() {
		return pin_usuario;
	}
	public String getRut_usuario() {
		return rut_usuario;
	}
	public void setEscalares(EscalaresCruceProductoOnline escalares){
		
		this.m_escalares = escalares;
	}
	public void setNombre_usuario(String nombre_usuario) {
		this.nombre_usuario = nombre_usuario;
	}
	
	public void setPerfil(PERFIL profile){
		
		this.m_iUserProfile = profile;
	}
	
	public void setPin_usuario(String pin_usuario) {
		this.pin_usuario = pin_usuario;
	}
	public void setRut_usuario(String rut_usuario) {
		this.rut_usuario = rut_usuario;
	}

}
