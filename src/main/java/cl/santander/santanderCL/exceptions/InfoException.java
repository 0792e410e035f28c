package cl.santander.santanderCL.exceptions;

import cl.santander.santanderCL.data.response.Info;

/**
 * Business error of the backend (or of a local check), carried as the INFO block.
 */
public class InfoException extends Exception {

	private static final long serialVersionUID = 1L;

	Info info;

	public InfoException(Info info) {
		super(info.getMsgUsuario() != null ? info.getMsgUsuario() : info.getDesErr());
		this.info = info;
	}

	public Info getInfo() {
		return info;
	}
}
