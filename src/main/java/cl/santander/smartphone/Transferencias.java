/*
 * A fragment screen where the user picks a source product in a swipeable pager and moves money in
 * one of three ways: between their own products, to a third party (terceros), or as a supergiro.
 * The package-private constructor builds filtered lists of accounts, cards and credit lines from
 * Global.grupos and finds where the starting product sits among them. onActivityCreated then calls
 * initComponents, which wires the buttons, picks the starting type and fills the pager, and
 * setTransferType puts the matching destination fragment into R.id.ft_destino. The accept button
 * calls startTransfer: for third parties and supergiros it first calls ServicesManager and stores
 * the replies in fields, then swaps in a confirmation fragment built from those fields. The three
 * service methods share error handling: an alert for a null reply, a SOAP fault or an info
 * exception, and on a certificate exception an alert whose button logs the user off.
 */
package cl.santander.smartphone;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;

import cl.santander.santanderCL.data.LimitesTransferencias;
import cl.santander.santanderCL.data.MatrizProductos;
import cl.santander.santanderCL.exceptions.CertificationException;
import cl.santander.santanderCL.exceptions.InfoException;
import cl.santander.santanderCL.exceptions.SoapFaultException;
import cl.santander.santanderCL.response.Transf_Supergiro_IngresoResponse;
import cl.santander.santanderCL.response.Transf_Terceros_InicioResponse;
import cl.santander.santanderCL.response.Transf_Terceros_VerificaResponse;
import cl.santander.santanderCL.utils.Constant;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.viewpagerindicator.CirclePageIndicator;

public class Transferencias extends SherlockFragment {
   /**
    * Transfer types, kept in tipoTransferencia; the values 0, 1 and 2 are also positions in
    * m_TabButtons, which setActiveTabButton compares against.
    */
   public static final int TRANSFERENCIA_ENTREMISPRODUCTOS = 0;
   public static final int TRANSFERENCIA_ATERCEROS = 1;
   public static final int TRANSFERENCIA_SUPERGIROS = 2;

   /**
    * Source kinds passed as tipoPago to the constructor; each one selects which filtered list the
    * source pager shows in own-products mode.
    */
   public static final int ORIGEN_CUENTAS = 0;
   public static final int ORIGEN_TARJETAS = 1;
   public static final int ORIGEN_LINEA_CREDITO = 2;

   /**
    * Both are set in onActivityCreated and are null before it, so initComponents and the service
    * methods can only run after that.
    */
   SherlockFragmentActivity sfa;
   FragmentManager sfm;
   
   
   /**
    * The current transfer type; setTransferType writes it after swapping the fragment, and the tab
    * listeners compare against it so pressing the active tab does nothing.
    */
   int tipoTransferencia;
   private int tipoOrigen;
   /**
    * Position of the starting product in the filtered list, not in the raw group; initComponents
    * copies it into id to open the pager on that product.
    */
   int indexOrigen;
   int id;
   View m_View;
   /**
    * productosOrigen is the list in the source pager; startTransfer and the service calls read its
    * item at the pager's current position.
    */
   MatrizProductos productosDestino, productosOrigen;
   MatrizProductos cuentas, tarjetas, lineascredito;
   private int numcuentas, numtarjetas, numlineascredito;
   ViewPager vp_pager_origen;
   CirclePageIndicator vpi_indicator_origen;
   Button bt_misProductos, bt_terceros, bt_supergiros, bt_aceptar;
   Button[] m_TabButtons = new Button[3];
   TransferEntremisproductos transferencias_productos;
   TransferTerceros transferencias_terceros;
   TransferSupergiros transferencias_supergiros;
   TransferEntremisproductos fg_entremisproductos;
   ProductosPageAdapter pageAdapterOrigen;

   /**
    * Reads group 0 as accounts, group 2 as cards and group 1 as credit lines, and keeps both the
    * raw groups and the copies filtered with Utils.getFilterProducts. index refers to the raw
    * group, so it has to be mapped into the filtered list.
    */
   Transferencias(int tipoPago, int index){
	   tipoOrigen = tipoPago; //Este tipo de origen esta definido por una constante
	   MatrizProductos cuentasAux = Global.grupos.get(0);
	   MatrizProductos tarjetasAux = Global.grupos.get(2);
	   MatrizProductos lineascreditoAux = Global.grupos.get(1);
	   cuentas = Utils.getFilterProducts(cuentasAux, 0);
	   tarjetas = Utils.getFilterProducts(tarjetasAux, 0);
	   lineascredito = Utils.getFilterProducts(lineascreditoAux, 0);	   

	   // These counts let initComponents decide whether a transfer between own products is
	   // possible.
	   numcuentas = cuentas.size();
	   numtarjetas = tarjetas.size();
	   numlineascredito = lineascredito.size();
	   
	   // Finds the raw product's contract number among the filtered products. For example, if raw
	   // account 3 has contract C and the filter removed one earlier account, C is found at 2, so
	   // indexOrigen is 2. The loop does not stop at a match, so a repeated contract number
	   // resolves to the last position. With no match, indexOrigen keeps its default of 0.
	   String numeroContrato;
	   if(tipoPago == ORIGEN_CUENTAS){
		   numeroContrato = cuentasAux.get(index).getNumeroContrato();
		   for(int i=0; i<cuentas.size(); i++){
			   if(cuentas.get(i).getNumeroContrato().equals(numeroContrato)){
					indexOrigen = i;
			   }		   
		   }	   
	   } else if(tipoPago == ORIGEN_TARJETAS){
		   numeroContrato = tarjetasAux.get(index).getNumeroContrato();
		   for(int i=0; i<tarjetas.size(); i++){
			   if(tarjetas.get(i).getNumeroContrato().equals(numeroContrato)){
					indexOrigen = i;
			   }		   
		   }
	   } else if(tipoPago == ORIGEN_LINEA_CREDITO){
		   numeroContrato = lineascreditoAux.get(index).getNumeroContrato();
		   for(int i=0; i<lineascredito.size(); i++){
			   if(lineascredito.get(i).getNumeroContrato().equals(numeroContrato)){
					indexOrigen = i;
			   }		   
		   }
	   }
   }
   
   /**
    * Loads no product lists, so tipoOrigen and indexOrigen keep their default of 0 and the lists
    * stay null.
    */
   public Transferencias(){
   }
   
   //Avanza en transferencia a terceros, inicializa limites de operacion
	private boolean initializeTerceros() {

		String[] labels = new String[1];
		labels[0] = sfa.getResources().getString(R.string.ok);
		try {			
			Transf_Terceros_InicioResponse resp=ServicesManager.transf_terceros_inicio(sfa, Global.m_User.getRut_usuario());
			if (resp!=null) {
				limitesTransferencias =resp.getLimitesTransferencias();					
				return true;
			} else {
				AlertDialog alert = Utils.getAlertDialog(sfa,
						getResources().getString(R.string.title_error_exception),
						getResources().getString(R.string.error_generico_ws),
						1, labels, null);
				alert.show();
			}
		} catch (SoapFaultException soap_ex) {
			AlertDialog alert = Utils.getAlertDialog(sfa,
					getResources().getString(R.string.title_soap_exception),
					soap_ex.getMessage(), 1, labels, null);
			alert.show();
		} catch (InfoException ex) {
			AlertDialog alert = Utils.getAlertDialog(sfa,
					getResources().getString(R.string.title_info_exception),
					ex.getInfo().getMsgUsuario(), 1, labels, null);
			alert.show();
		} catch (CertificationException ex) {			
			// Runs when the user presses the dialog's only button. It ignores any exception from
			// LogOff, so the user is always marked as logged out and sent to the first action bar
			// tab.
			Runnable accion = new Runnable() {
				public void run() {
					try {	
						ServicesManager.LogOff(sfa);
					} catch (SoapFaultException e) {
					} catch (InfoException e) {
					} catch (CertificationException e) {
					}
					Global.getInstance().m_bUserLogged = false;

					sfa.getSupportActionBar().selectTab(sfa.getSupportActionBar().getTabAt(0));
				}
			};

			String[] ok_label = new String[1];
			ok_label[0] = getResources().getString(R.string.boton_salir_certificado);
			AlertDialog alert;
			// The certificate's public or private flag selects only the title and text; both
			// dialogs share the same button and action.
			if (ex.isPublic()) {
				alert = Utils.getAlertDialog(sfa,
						getResources().getString(R.string.titulo_certificado_publico),
						getResources().getString(R.string.contenido_certificado_publico),
						1, ok_label, accion);
			} else {

				alert = Utils.getAlertDialog(sfa,
						getResources().getString(R.string.titulo_certificado_privado),
						getResources().getString(R.string.contenido_certificado_privado),
						1, ok_label, accion);
			}
			alert.show();
		}
		
		return false;
	}
   
   private int montoInteger;
   private String nompersona, rutDestScreen, rutDest, rutOri, rutOriScreen, monto, numeroTarjeta;
   private String coordenada1, coordenada2, coordenada3, segmento, tipocuenta, cuenta, banco;
   
	/**
	 * Checks the supergiro amount locally, then registers it through the service. On success it
	 * fills the fields that startTransfer passes to TransferSupergirosConfirm. Errors follow the
	 * same pattern as initializeTerceros.
	 */
	private boolean supergiroIngreso() {

		String[] labels = new String[1];
		labels[0] = sfa.getResources().getString(R.string.ok);
		try {
			int montoInt;
			try {
				// Dots are removed before parsing, so "15.000" becomes 15000. Any text that cannot
				// be parsed becomes 0.
				montoInt =  Integer.parseInt(transferencias_supergiros.getMonto().replace(".", "") );
			} catch (Exception e) {
				montoInt=0;
			}
			
			// The amount must be a whole multiple of 5000. For example, 12500 % 5000 = 2500
			// triggers this alert. A 0 from a failed parse passes this check and is caught by the
			// range check below.
			if (montoInt%5000 != 0) {
				AlertDialog alert = Utils.getAlertDialog(
						sfa,
						getResources().getString(
								R.string.title_info_exception),
								getResources().getString(
										R.string.validar_monto_supergiro_multiplo), 1,
										labels, null);
				alert.show();
				return false;
			}

			// Allowed range is 5000 to 200000 inclusive; 205000 passes the multiple check but
			// fails here.
			if (montoInt < 5000 || montoInt > 200000) {
				AlertDialog alert = Utils.getAlertDialog(
						sfa,
						getResources().getString(
								R.string.title_info_exception),
								getResources().getString(
										R.string.validar_monto_supergiro), 1,
										labels, null);
				alert.show();
				return false;
			}

			// Sends the product at the pager's current position and the entered RUT in upper case.
			Transf_Supergiro_IngresoResponse resp = ServicesManager.supergiroIngreso(sfa, 
					productosOrigen.get(vp_pager_origen.getCurrentItem()), Global.m_User.getRut_usuario(), 
					transferencias_supergiros.getRut().toUpperCase(),montoInt);
			
			// These fields keep their values until the next successful call; the confirmation
			// screen uses the reply's own amount and RUTs, not the text the user typed.
			if (resp!=null) {
				this.numeroTarjeta	= resp.getNumeroTarjeta();
				this.coordenada1	= resp.getCoordenada1();
				this.coordenada2	= resp.getCoordenada2();
				this.coordenada3	= resp.getCoordenada3();
				this.segmento		= resp.getSegmento();
				this.nompersona		= resp.getNombrePersona();
				this.tipocuenta		= resp.getTipoCuenta();
				this.cuenta			= resp.getCuenta();
				this.banco			= resp.getBanco();	
				this.monto			= resp.getMontoScreen();
				try{
					// Unlike the entered amount, the reply's amount is parsed without removing
					// dots; a value that cannot be parsed is stored as 0.
					montoInteger	= Integer.parseInt(resp.getMonto());
				}catch (Exception e) {	
					montoInteger=0;
				}
				rutDestScreen 	= resp.getRutDestinoScreen();
				rutDest		 	= resp.getRutDestino();
				rutOriScreen  	= resp.getRutOrigenScreen();
				rutOri		 	= resp.getRutOrigen();
				

				return true;
			} else {
				AlertDialog alert = Utils.getAlertDialog(sfa,
						getResources().getString(R.string.title_error_exception),
						getResources().getString(R.string.error_generico_ws),
						1, labels, null);
				alert.show();
			}
		} catch (SoapFaultException soap_ex) {
			AlertDialog alert = Utils.getAlertDialog(sfa,
					getResources().getString(R.string.title_soap_exception),
					soap_ex.getMessage(), 1, labels, null);
			alert.show();
		} catch (InfoException ex) {
			AlertDialog alert = Utils.getAlertDialog(sfa,
					getResources().getString(R.string.title_info_exception),
					ex.getInfo().getMsgUsuario(), 1, labels, null);
			alert.show();
		} catch (CertificationException ex) {			
			Runnable accion = new Runnable() {
				public void run() {
					try {	
						ServicesManager.LogOff(sfa);
					} catch (SoapFaultException e) {
					} catch (InfoException e) {
					} catch (CertificationException e) {
					}
					Global.getInstance().m_bUserLogged = false;

					sfa.getSupportActionBar().selectTab(sfa.getSupportActionBar().getTabAt(0));
				}
			};

			String[] ok_label = new String[1];
			ok_label[0] = getResources().getString(R.string.boton_salir_certificado);
			AlertDialog alert;
			if (ex.isPublic()) {
				alert = Utils.getAlertDialog(sfa,
						getResources().getString(R.string.titulo_certificado_publico),
						getResources().getString(R.string.contenido_certificado_publico),
						1, ok_label, accion);
			} else {

				alert = Utils.getAlertDialog(sfa,
						getResources().getString(R.string.titulo_certificado_privado),
						getResources().getString(R.string.contenido_certificado_privado),
						1, ok_label, accion);
			}
			alert.show();
		}
		
		return false;
	}	
   
   /**
    * Filled only by verificaTerceros and read only by the third-party branch of startTransfer.
    */
   private String email, nomcliente, productoDestinatario;
	/**
	 * Set by initializeTerceros and passed unchanged to TransferTercerosConfirm.
	 */
	LimitesTransferencias limitesTransferencias;

	/**
	 * Asks the verify service about the third-party transfer and, on a non-null reply, stores the
	 * coordinates, email, names, card number and recipient product for the confirmation screen.
	 * The amount is parsed as in supergiroIngreso, but no range or multiple is checked here.
	 */
	private boolean verificaTerceros() {

		String[] labels = new String[1];
		labels[0] = sfa.getResources().getString(R.string.ok);

		try {
			
			int montoInt;
			try {
				montoInt =  Integer.parseInt(transferencias_terceros.getMonto().replace(".", "") );
			} catch (Exception e) {
				montoInt=0;
			}			
			
			
			MatrizProductos inicioCuentas;
			inicioCuentas = productosOrigen;
			// Sends the contract number and product of the current source item, plus the
			// recipient's RUT, account, bank code and account type code taken from the
			// TransferTerceros fragment.
			Transf_Terceros_VerificaResponse resp= ServicesManager.transf_terceros_verifica(sfa, Global.m_User.getRut_usuario(), 
				inicioCuentas.get(vp_pager_origen.getCurrentItem()).getNumeroContrato(), inicioCuentas.get(vp_pager_origen.getCurrentItem()).getProducto(),
				transferencias_terceros.getRut(), transferencias_terceros.getCuenta(), transferencias_terceros.getCodBanco(), transferencias_terceros.getCodTipoCuenta(), montoInt);

			if (resp != null) {
				this.coordenada1			= resp.getCoordenada1();
				this.coordenada2			= resp.getCoordenada2();
				this.coordenada3			= resp.getCoordenada3();
				this.email					= resp.getEmail();
				this.nomcliente				= resp.getNombreCliente();
				this.nompersona				= resp.getNombreDestinatario();
				this.numeroTarjeta			= resp.getNumeroTarjeta();
				this.productoDestinatario	= resp.getProductoDestinatario();				
				
				return true;
			} else {
				AlertDialog alert = Utils.getAlertDialog(sfa,
						getResources().getString(R.string.title_error_exception),
						getResources().getString(R.string.error_generico_ws),
						1, labels, null);
				alert.show();
			}
		} catch (SoapFaultException soap_ex) {
			AlertDialog alert = Utils.getAlertDialog(sfa,
					getResources().getString(R.string.title_soap_exception),
					soap_ex.getMessage(), 1, labels, null);
			alert.show();
		} catch (InfoException ex) {
			AlertDialog alert = Utils.getAlertDialog(sfa,
					getResources().getString(R.string.title_info_exception),
					ex.getInfo().getMsgUsuario(), 1, labels, null);
			alert.show();
		} catch (CertificationException ex) {
			Runnable accion = new Runnable() {
				public void run() {
					try {	
						ServicesManager.LogOff(sfa);
					} catch (SoapFaultException e) {
					} catch (InfoException e) {
					} catch (CertificationException e) {
					}
					Global.getInstance().m_bUserLogged = false;

					sfa.getSupportActionBar().selectTab(
							sfa.getSupportActionBar().getTabAt(0));
				}
			};

			String[] ok_label = new String[1];
			ok_label[0] = getResources().getString(R.string.boton_salir_certificado);
			AlertDialog alert;
			if (ex.isPublic()) {
				alert = Utils.getAlertDialog(sfa,
						getResources().getString(R.string.titulo_certificado_publico),
						getResources().getString(R.string.contenido_certificado_publico),
						1, ok_label, accion);
			} else {

				alert = Utils.getAlertDialog(sfa,
						getResources().getString(R.string.titulo_certificado_privado),
						getResources().getString(R.string.contenido_certificado_privado),
						1, ok_label, accion);
			}
			alert.show();
		}		
		return false;
	}
   
   
   
   /**
    * Order matters here. transferencias_productos must exist before setProductosOrigen, which
    * passes it the source list. tipoTransferencia must be chosen before setProductosOrigen reads
    * it. productosOrigen must be set before the pager adapter is built, and the pager must exist
    * before setTransferType reads its current item.
    */
   public void initComponents(){

      bt_misProductos = (Button)sfa.findViewById(R.id.bt_transferencias_eproductos);
      bt_terceros = (Button)sfa.findViewById(R.id.bt_transferencias_terceros);
      bt_supergiros = (Button)sfa.findViewById(R.id.bt_transferencias_supergiros);
      m_TabButtons[0] = bt_misProductos;
      m_TabButtons[1] = bt_terceros;
      m_TabButtons[2] = bt_supergiros;

      // Each tab only switches type when it is not already active, which avoids replacing the
      // destination fragment with itself.
      bt_misProductos.setOnClickListener(new OnClickListener(){
         @Override
         public void onClick(View v){
            if (tipoTransferencia != TRANSFERENCIA_ENTREMISPRODUCTOS){
               setTransferType(TRANSFERENCIA_ENTREMISPRODUCTOS);
            }
         }
      });
      bt_terceros.setOnClickListener(new OnClickListener(){
         @Override
         public void onClick(View v){
            if (tipoTransferencia != TRANSFERENCIA_ATERCEROS){
               setTransferType(TRANSFERENCIA_ATERCEROS);
            }
         }
      });
      bt_supergiros.setOnClickListener(new OnClickListener(){
         @Override
         public void onClick(View v){
            if (tipoTransferencia != TRANSFERENCIA_SUPERGIROS){
               setTransferType(TRANSFERENCIA_SUPERGIROS);
            }
         }
      });

      bt_aceptar = (Button)sfa.findViewById(R.id.bt_transferencias_aceptar);
      bt_aceptar.setOnClickListener(new OnClickListener(){
         @Override
         public void onClick(View v){
            startTransfer(tipoTransferencia);
         }
      });
      
      transferencias_productos = new TransferEntremisproductos(sfa);
      // The third-party fragment is given the accept button at construction.
      transferencias_terceros = new TransferTerceros(bt_aceptar);
      transferencias_supergiros = new TransferSupergiros();

      // An account source with at most one account and no cards or credit lines leaves nothing to
      // transfer to among own products. For example, 1 account, 0 cards and 0 lines gives 1<=1 and
      // 0<=0, so the screen starts on third parties with that tab disabled.
      if (tipoOrigen == ORIGEN_CUENTAS){
    	  if(numcuentas <=1 && (numtarjetas + numlineascredito) <=0){
         	tipoTransferencia = TRANSFERENCIA_ATERCEROS;
         	bt_misProductos.setEnabled(false);
         } else {
         	tipoTransferencia = TRANSFERENCIA_ENTREMISPRODUCTOS;
         }    	  
    	  id = indexOrigen;

      } else if (tipoOrigen == ORIGEN_TARJETAS){
    	  // Card and credit line sources only allow transfers between own products, so the other
    	  // two tabs are disabled.
    	  tipoTransferencia = TRANSFERENCIA_ENTREMISPRODUCTOS;
    	  id = indexOrigen;
    	  bt_supergiros.setEnabled(false);
    	  bt_terceros.setEnabled(false);
      } else if (tipoOrigen == ORIGEN_LINEA_CREDITO){
    	  tipoTransferencia = TRANSFERENCIA_ENTREMISPRODUCTOS;
    	  id = indexOrigen;
    	  bt_supergiros.setEnabled(false);
    	  bt_terceros.setEnabled(false);
      }
      
      setProductosOrigen();
      
      vpi_indicator_origen = (CirclePageIndicator)sfa.findViewById(R.id.vpi_transferencias_origen);
      vp_pager_origen = (ViewPager)sfa.findViewById(R.id.vp_transferencias_origen);

      pageAdapterOrigen = new ProductosPageAdapter(sfa, productosOrigen);
      vp_pager_origen.setAdapter(pageAdapterOrigen);

      vpi_indicator_origen.setViewPager(vp_pager_origen);
      // Colours are ARGB: a dark grey fill for the current dot and a light grey for the others.
      vpi_indicator_origen.setFillColor(0xff555555);
      vpi_indicator_origen.setPageColor(0xffdddddd);
      // Opens on the product the user came from, using the position mapped in the constructor.
      vpi_indicator_origen.setCurrentItem(id);
      
      // Users with PERFIL2 can only transfer between their own products. This runs before
      // setActiveTabButton so those two buttons end up hidden.
      if (Global.m_User.getPerfil() == Constant.PERFIL.PERFIL2){
    	m_TabButtons[1].setEnabled(false);
        m_TabButtons[2].setEnabled(false);
      }

      setActiveTabButton(tipoTransferencia);

      // Registered on the indicator, which was bound to the pager above. Only own-products mode
      // reacts, passing the newly selected source position so the destination list can be rebuilt
      // for it.
      vpi_indicator_origen.setOnPageChangeListener(new OnPageChangeListener(){
         @Override
         public void onPageScrolled(int arg0, float arg1, int arg2){
         }
         @Override
         public void onPageScrollStateChanged(int arg0){
         }
         @Override
         public void onPageSelected(int page){
            if (tipoTransferencia == TRANSFERENCIA_ENTREMISPRODUCTOS)
               transferencias_productos.setProductosDestino(cuentas, tarjetas, lineascredito, tipoOrigen, page);
         }
      });
   }

   /**
    * Gets the activity and fragment manager first, because initComponents and setTransferType
    * depend on them. It then applies fonts to the view inflated in onCreateView and attaches the
    * destination fragment for the chosen type.
    */
   @Override
   public void onActivityCreated(Bundle savedInstanceState){
      super.onActivityCreated(savedInstanceState);

      sfa = getSherlockActivity();
      sfm = sfa.getSupportFragmentManager();
      
      Utils.setActionBarMode(2, sfa.getSupportActionBar(), getString(R.string.ab_transferencias));
      
      this.setHasOptionsMenu(true);
      
      Utils.overrideFonts(sfa.getApplicationContext(), m_View);

      initComponents();
      setTransferType(tipoTransferencia);
   }
   
   @Override
   public boolean onOptionsItemSelected(MenuItem item){
      switch(item.getItemId()){
         case android.R.id.home:
            sfm.popBackStack();
            break;
      }
      return super.onOptionsItemSelected(item);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
      // With no container there is nothing to attach to, so no view is inflated and m_View stays
      // null.
      if (container == null){
         return null;
      }
      else {
         // Se crea la vista de Transferencias
         m_View = inflater.inflate(R.layout.transferencias, container, false);
         return m_View;
      }
   }

   /**
    * Works in two passes. The first gives every enabled button the normal style and hides every
    * disabled one. The second gives the button at index the pressed style with white text and
    * makes it visible. An index outside 0 to 2 leaves only the first pass applied.
    */
   public void setActiveTabButton(int index){
      for (int i=0; i<m_TabButtons.length; i++){
    	  
    	  if(m_TabButtons[i].isEnabled()){
    		  m_TabButtons[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.bt_select));
    		  m_TabButtons[i].setTextColor(0xff000000);   
    		  m_TabButtons[i].setVisibility(View.VISIBLE);
    	  } else {
    		  m_TabButtons[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.bt_select_disabled));
    		  m_TabButtons[i].setTextColor(0xff000000);
    		  
    		  m_TabButtons[i].setVisibility(View.GONE);
    	  }    	  
      }
      
      for(int j=0; j<m_TabButtons.length; j++){
    	  if (index == j){
	          m_TabButtons[j].setBackgroundDrawable(getResources().getDrawable(R.drawable.bt_select_pressed));
	          m_TabButtons[j].setTextColor(0xffffffff);
	          m_TabButtons[j].setVisibility(View.VISIBLE);
	    	  return;
	      }      
      }
   }

   public void setProductosOrigen(){
      if (productosOrigen != null){
         productosOrigen = null;
      }
      // This new empty list is replaced in every branch for the three known types; it stays empty
      // only for an unknown tipoTransferencia.
      productosOrigen = new MatrizProductos();
      if (tipoTransferencia == TRANSFERENCIA_ENTREMISPRODUCTOS){
    	  
    	  if (tipoOrigen == ORIGEN_CUENTAS){
    		  productosOrigen = cuentas;
    	  }
    	  else if (tipoOrigen == ORIGEN_TARJETAS){
    		  productosOrigen = tarjetas;
    	  }
    	  else if (tipoOrigen == ORIGEN_LINEA_CREDITO){
    		  productosOrigen = lineascredito;
    	  }

    	  // Cuando transferencia entre mis productos, el origen existe.
    	  transferencias_productos.setProductosOrigen(productosOrigen);
      } else if (tipoTransferencia == TRANSFERENCIA_ATERCEROS){
         // Third-party and supergiro transfers always draw from accounts.
         productosOrigen = cuentas;
      } else if (tipoTransferencia == TRANSFERENCIA_SUPERGIROS){
         productosOrigen = cuentas;
      }
   }
   
   /**
    * Sets the accept button, puts the type's fragment into R.id.ft_destino, and only then records
    * the type and restyles the tabs. Replacing the fragment removes the previous destination
    * fragment, but the three fragment objects are kept in fields and reused.
    */
   public void setTransferType(int index){
      switch (index){
         case TRANSFERENCIA_ENTREMISPRODUCTOS:
            // Activo el boton de aceptar.
            bt_aceptar.setEnabled(true);
 
            // Refreshes the destination choices for the source shown in the pager before the
            // fragment is attached.
            transferencias_productos.setProductosDestino(cuentas, tarjetas, lineascredito, tipoOrigen, vp_pager_origen.getCurrentItem());
            
    		FragmentTransaction tx_t_p = sfm.beginTransaction();
    		tx_t_p.replace(R.id.ft_destino, transferencias_productos);
    		tx_t_p.commit();    		
    		
            break;
         case TRANSFERENCIA_ATERCEROS:
            // Como aun no hay destino, el boton queda desactivado.
            bt_aceptar.setEnabled(false);
            // Inicialmente la zona de destinatario esta vacia.
        	FragmentTransaction tx_ter = sfm.beginTransaction();
     		tx_ter.replace(R.id.ft_destino, transferencias_terceros);
     		tx_ter.commit();            
         
            break;
         case TRANSFERENCIA_SUPERGIROS:
            // Activo el boton de aceptar.
            bt_aceptar.setEnabled(true);
         	FragmentTransaction tx_sup = sfm.beginTransaction();
     		tx_sup.replace(R.id.ft_destino, transferencias_supergiros);
     		tx_sup.commit();            
            break;
      }
      tipoTransferencia = index;

      setActiveTabButton(tipoTransferencia);
   }
   
   /**
    * Each branch replaces the whole R.id.ly_banca_contenedor with a confirmation fragment and adds
    * it to the back stack, so back or home returns to this screen. Own-products transfers need no
    * service call here, while the other two types go forward only when their service calls
    * succeed.
    */
   public void startTransfer(int opcion){
      switch (opcion){
         case TRANSFERENCIA_ENTREMISPRODUCTOS:
        	FragmentTransaction tx_p = sfm.beginTransaction();
     		tx_p.replace(R.id.ly_banca_contenedor, 
     				new TransferEntremisproductosConfirm(productosOrigen.get(vp_pager_origen.getCurrentItem()), 
     						transferencias_productos.getProductoSeleccionado(), 
     						transferencias_productos.getMonto() ));
     		tx_p.addToBackStack(null);
     		tx_p.commit();            
    	 	
            break;

         case TRANSFERENCIA_ATERCEROS:
        	// initializeTerceros runs first to load the limits, and verificaTerceros runs only if
        	// it succeeds. Each shows its own alert on failure, and nothing moves forward unless
        	// both return true.
        	if (initializeTerceros()){
        		if(verificaTerceros()){        		
        			FragmentTransaction tx_t = sfm.beginTransaction();
        			// Combines what the user entered in the third-party fragment with the values
        			// just returned by verificaTerceros and the limits from initializeTerceros.
        			tx_t.replace(R.id.ly_banca_contenedor, 
        					new TransferTercerosConfirm(productosOrigen.get(vp_pager_origen.getCurrentItem()), 
        							transferencias_terceros.getRut(),
        							transferencias_terceros.getNombre(),
        							transferencias_terceros.getCuenta(),
        							transferencias_terceros.getMonto(),
						            
        							productoDestinatario,
        		        		    coordenada1,
        		        		    coordenada2,
        		        		    coordenada3,
        		        		    email,
        		        		    numeroTarjeta,
        		        		    
        		        		    transferencias_terceros.getNameBanco(),         	       		             
        	       		             transferencias_terceros.getNameTipoCuenta(),
        	       		             transferencias_terceros.getCodBanco(),
        	       		             transferencias_terceros.getCodTipoCuenta(),
        	       		             
        	       		             limitesTransferencias
        							));
        			tx_t.addToBackStack(null);
        			tx_t.commit();    		
        		}        
    		}        	
            break;
         case TRANSFERENCIA_SUPERGIROS:
        	// On failure supergiroIngreso has already shown its alert, so the screen stays as it
        	// is.
        	if (supergiroIngreso()){
        		FragmentTransaction tx_super = sfm.beginTransaction();
        		tx_super.replace(R.id.ly_banca_contenedor, 
        				new TransferSupergirosConfirm(
        						productosOrigen.get(vp_pager_origen.getCurrentItem()),
        						monto,
        						montoInteger,
        						rutOri,
        						rutOriScreen,
        						rutDest,
        						rutDestScreen,
        						numeroTarjeta,
        						coordenada1,
        						coordenada2,
        						coordenada3,
        						segmento,
        						nompersona,
        						tipocuenta,
        						cuenta,
        						banco       												
        						));
        		tx_super.addToBackStack(null);
        		tx_super.commit();
        		break;        		
        	}
            
            break;
         default:
            break;
      }
   }
   
}
